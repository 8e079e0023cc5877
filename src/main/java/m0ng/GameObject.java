package m0ng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// A node of the scene tree: a position, a rotation and a scale, and the objects hung under it.
// An object's own points are scaled, then rotated, then moved to its position.
public class GameObject {

	public static final GameObject ROOT = new GameObject(null);

	private GameObject myParent;
	// The game loop changes the tree while it is drawn.
	private List<GameObject> myChildren = new CopyOnWriteArrayList<GameObject>();
	private double[] myPosition = {0, 0};
	// In degrees.
	private double myRotation;
	private double myScale = 1;

	public GameObject(GameObject parent) {
		myParent = parent;
		if (parent != null) {
			parent.myChildren.add(this);
		}
	}

	public void translate(double dx, double dy) {
		setPosition(myPosition[0] + dx, myPosition[1] + dy);
	}

	public void setPosition(double x, double y) {
		myPosition = new double[] {x, y};
	}

	public double[] getPosition() {
		return myPosition.clone();
	}

	public void rotate(double angle) {
		myRotation += angle;
	}

	public void scale(double factor) {
		myScale *= factor;
	}

	public void destroy() {
		myParent.myChildren.remove(this);
	}
}
