package com;

/**
 * Shared camera state: the world point drawn at the centre of the screen, and the zoom.
 */
public class Camera {
	public static float x, y, zoom;
}
