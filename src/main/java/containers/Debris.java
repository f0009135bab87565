/*
 * Holds one debris piece's orbitting value, angle, distance and a type from its three constants,
 * while a static counter shared across instances tracks the last slot.
 */
package containers;

public class Debris {
	public static final int ASTEROID	= 0;
	public static final int MAGMA		= 1;
	public static final int LASER		= 2;
	
	public static final int MAX_DEBRIS = 32;
	
	public int orbitting;
	public int angle;
	public int distance;
	
	public int type;
	
	public static int lastDebris;
	
	public Debris(int orbitting, int angle, int distance, int type){
		this.orbitting = orbitting;
		this.angle = angle;
		this.distance = distance;
		this.type = type;
		// Each construction advances lastDebris, wrapping at MAX_DEBRIS: a count of 31 becomes 32,
		// then resets to 0.
		lastDebris++;
		if (lastDebris >= MAX_DEBRIS)
			lastDebris = 0;
	}
}
