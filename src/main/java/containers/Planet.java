/*
 * Stores one planet's position, scale, RGB colour, detail, reward code and angles, and gives each
 * instance three separate 32-element int arrays.
 */
package containers;

public class Planet {
	public float x;
	public float y;
	public float scale;
	public float r;
	public float g;
	public float b;
	
	public int detail;
	
	public int[] stacks;
	
	public int[] buildingHeight;
	
	public int angle;
	public float actualAngle;
	public int reward;
	
	public int[] lastStacked;
	
	public static int lastPlanet;
	
	public Planet(float x, float y, float scale, float r, float g, float b, int detail, int reward){
		this.x = x;
		this.y = y;
		this.scale = scale;
		this.r = r;
		this.g = g;
		this.b = b;
		this.detail = detail;
		this.reward = reward;
		
		// All three arrays are fixed at 32 entries regardless of detail, so indexes must stay
		// within 0 to 31.
		stacks = new int[32];
		lastStacked = new int[32];
		buildingHeight = new int[32];
		// Counts constructions in the static lastPlanet, which, unlike the Debris counter, never
		// wraps.
		lastPlanet++;
	}
}
