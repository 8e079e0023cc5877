package m0ng;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

// A game object outlined by x,y pairs in its own coordinates, filled with one RGBA colour (0..1)
// and outlined with another.
public class PolygonalGameObject extends GameObject {

	private double[] myPoints;
	private double[] myFillColour;
	private double[] myLineColour;

	public PolygonalGameObject(GameObject parent, double[] points, double[] fillColour, double[] lineColour) {
		super(parent);
		myPoints = points;
		myFillColour = fillColour;
		myLineColour = lineColour;
	}

	@Override
	protected void drawSelf(Graphics2D g) {
		Path2D.Double outline = new Path2D.Double();
		// Needs at least one pair and an even length, or the indexing runs past the array.
		outline.moveTo(myPoints[0], myPoints[1]);
		for (int i = 2; i < myPoints.length; i += 2) {
			outline.lineTo(myPoints[i], myPoints[i + 1]);
		}
		// Joins back to the first point, so that point need not be repeated.
		outline.closePath();
		drawShape(g, outline, myFillColour, myLineColour);
	}
}
