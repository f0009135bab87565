package com;

/**
 * Shared global camera state; shown code keeps no invariants on it.
 */
public class Camera {
	public static float x, y, zoom;
}
