package com.calvora.game.util;

/**
 * One particle of the shared pool that every ParticleEmitter draws from.
 */
public final class Particle {
	/**
	 * Whether this slot of the shared pool is in use.
	 */
	public boolean active;
	public int emitterId, tag, lifetime, age, phase, imageIndex, x, y, angle, speed, speedLimit,
			speedOffset, scale, baseScale, spin, spinAccel, velocityY, rotation;
}
