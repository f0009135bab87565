/*
 * Holds a star's float x and y coordinates and its integer type.
 */
package containers;

public class Star {
	public float x;
	public float y;
	
	public int type;
	
	public Star(float x, float y, int type){
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
