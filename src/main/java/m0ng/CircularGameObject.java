package m0ng;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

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

	@Override
	protected void drawSelf(Graphics2D g) {
		// The box is centred on the origin: radius 2 gives a box from -2 to 2 each way.
		drawShape(g, new Ellipse2D.Double(-myRadius, -myRadius, 2 * myRadius, 2 * myRadius), myFillColour, myLineColour);
	}
}
