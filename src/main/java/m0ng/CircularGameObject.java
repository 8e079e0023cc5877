package m0ng;

// A game object that is a circle about its origin, filled with one RGBA colour (0..1) and
// outlined with another.
public class CircularGameObject extends GameObject {

	private double myRadius;
	private double[] myFillColour;
	private double[] myLineColour;

	public CircularGameObject(GameObject parent, double radius, double[] fillColour, double[] lineColour) {
		super(parent);
		myRadius = radius;
		myFillColour = fillColour;
		myLineColour = lineColour;
	}
}
