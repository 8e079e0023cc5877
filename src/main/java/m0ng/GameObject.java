package m0ng;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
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

	/**
	 * Fails on ROOT, which has no parent. Children stay attached to this object, so they stop
	 * being drawn too.
	 */
	public void destroy() {
		myParent.myChildren.remove(this);
	}

	public void draw(Graphics2D g) {
		AffineTransform saved = g.getTransform();
		// Each later call acts on a point first, which gives the scale, rotate, move order.
		g.translate(myPosition[0], myPosition[1]);
		g.rotate(Math.toRadians(myRotation));
		g.scale(myScale, myScale);
		drawSelf(g);
		// Children draw after their parent, on top of it, and inside its transform.
		for (GameObject child : myChildren) {
			child.draw(g);
		}
		// Restored so later siblings are not drawn inside this object's transform.
		g.setTransform(saved);
	}

	// A plain game object has no shape of its own.
	protected void drawSelf(Graphics2D g) {
	}

	protected static void drawShape(Graphics2D g, Shape shape, double[] fillColour, double[] lineColour) {
		g.setColor(colour(fillColour));
		g.fill(shape);
		g.setColor(colour(lineColour));
		g.draw(shape);
	}

	/**
	 * Each of the four entries must lie in 0..1, or Color throws IllegalArgumentException.
	 */
	private static Color colour(double[] rgba) {
		return new Color((float) rgba[0], (float) rgba[1], (float) rgba[2], (float) rgba[3]);
	}
}
