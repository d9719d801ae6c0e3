/*
 * Runs a particle system in which every emitter shares one static pool of 1500 particle slots and
 * marks the slots it owns with its own emitterId. spawn claims inactive slots and fills their
 * per-particle random state, and it also overwrites the emitter-wide curves (speed, scale, alpha,
 * gravity) that every particle of that emitter then follows. update moves particles and retires
 * them when their age reaches their lifetime, and draw computes colour, alpha and scale from each
 * particle's progress before drawing it. Both only run within 300 game-time units of the last full
 * spawn. The updateWith, drawWith and clearTagged variants cover several emitters in one pass over
 * the pool.
 */
package com.calvora.game.util;

import com.calvora.game.AbstractUwanGame;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public final class ParticleEmitter {
	/**
	 * Next id to hand out; each constructor takes the current value and increments it, so ids
	 * follow construction order.
	 */
	public static int emitterCount;
	/**
	 * Every loop indexes slots 0 to 1499, so this array must hold at least 1500 non-null particles
	 * before any emitter method runs.
	 */
	public static Particle[] particles;
	private static SystemUtility systemUtil = null;
	private static UwanUtility utility = null;
	
	private static UwanGraphics graphics = null; 
	/**
	 * 各パーティクルの speedLimit の基準値
	 * 生成時にパーティクルの拡大率を掛けて設定される
	 */
	private int baseSpeedLimit;
	/**
	 * emitterType / 100 == 1 selects size keyframes for alpha; 2 selects the fast-burst speed and
	 * scale curve; 1 and 101 enable the random spawn offset.
	 */
	private int emitterType;
	/**
	 * Chooses the blend factors in drawParticle; 3 also makes colour progress use the particle's
	 * phase.
	 */
	private int blendMode;
	private int spreadX;
	private int spreadY;
	/**
	 * When set, spawn and draw walk the pool circularly from lastSpawnIndex instead of from slot
	 * 0.
	 */
	private boolean ringEnabled;
	private boolean useAltProgress;
	/**
	 * Added to every particle's velocityY each update, taken from the most recent spawn call.
	 */
	private int gravity;
	
	private int emitterId;
	
	
	
	/**
	 * Colour keyframes at 0%, key1Percent, key2Percent and 100% of a particle's progress.
	 */
	private int redKey0;
	private int greenKey0;
	private int blueKey0;
	private int redKey1;
	private int greenKey1;
	private int blueKey1;
	private int key1Percent;
	private int redKey2;
	private int greenKey2;
	private int blueKey2;
	private int key2Percent;
	private int redKey3;
	private int greenKey3;
	private int blueKey3;
	/**
	 * Alpha keyframes, used only when emitterType / 100 == 1.
	 */
	private int sizeKey0;
	private int sizeKey1;
	private int sizeKey2;
	private int sizeKey3;
	
	/**
	 * Scale curve in percent, interpolated through midScale at midScalePercent; spawn overwrites
	 * all but midScalePercent.
	 */
	public int startScale;
	public int midScale;
	public int endScale;
	public int midScalePercent;
	private int startSpeed;
	private int midSpeed;
	private int endSpeed;
	private int midSpeedPercent;
	private int startAlpha;
	private int endAlpha;
	/**
	 * Game time of the last spawn that placed its full count; it gates update and draw.
	 */
	private int lastEmitTime;
	/**
	 * Slot most recently filled in ring mode; spawning resumes here and drawing starts just after
	 * it.
	 */
	private int lastSpawnIndex;
	
	/**
	 * パーティクルエミッタのコンストラクタ
	 */
	public ParticleEmitter(int emitterType, int blendMode, int spreadX, int spreadY, int red0, int green0, int blue0,
			int size0, int red1, int green1, int blue1, int percent1, int red2, int green2, int blue2, int percent2,
			int red3, int green3, int blue3, int size3) {
		// The utility singletons are fetched once and shared by every emitter through static
		// fields.
		if(systemUtil == null) {
			systemUtil = SystemUtility.getInstance();
		}
		if(graphics == null) {
			graphics = UwanGraphics.getInstance();
		}
		if(utility == null) {
			utility = UwanUtility.getInstance();
		}
		
		lastSpawnIndex = 0;
		emitterId = emitterCount;
		emitterCount++;
		ringEnabled = false;
		this.emitterType = emitterType;
		this.blendMode = blendMode;
		this.spreadX = spreadX;
		this.spreadY = spreadY;
		redKey0 = red0;
		greenKey0 = green0;
		blueKey0 = blue0;
		redKey1 = red1;
		greenKey1 = green1;
		blueKey1 = blue1;
		key1Percent = percent1;
		redKey2 = red2;
		greenKey2 = green2;
		blueKey2 = blue2;
		key2Percent = percent2;
		redKey3 = red3;
		greenKey3 = green3;
		blueKey3 = blue3;
		midScalePercent = 50;
		midSpeedPercent = 50;
		
		// For type group 1 the percent1/percent2 arguments become the middle size keys, and the
		// colour keyframe times are fixed at 33% and 66%.
		int typeGroup = emitterType / 100;
		if(typeGroup == 1) {
			sizeKey0 = size0;
			sizeKey1 = percent1;
			sizeKey2 = percent2;
			sizeKey3 = size3;
			key1Percent = 33;
			key2Percent = 66;
		}
	}
	/**
	 * 初期値・中心値・終点値と中心値の時間の割合をもとに、経過割合での値を計算する。
	 * 
	 */
	public static int interpolate(int initialValue, int midValue, int endValue,
			int percentMid, int elapsedRatio) {
		// Two-segment linear blend with elapsedRatio in percent. Example: initial 0, mid 100, end
		// 50, percentMid 50. At 25 the result is (25*0 + 25*100)/50 = 50. At 75 it is (25*100 +
		// 25*50)/50 = 75. With a percentMid of 100 and a ratio of 100 or more, the divisor is
		// zero.
		return elapsedRatio < percentMid
				? ((percentMid - elapsedRatio) * initialValue
						+ elapsedRatio * midValue) / percentMid
				: ((100 - elapsedRatio) * midValue
						+ (elapsedRatio - percentMid) * endValue)
						/ (100 - percentMid);
	}

	/**
	 * Three-segment version of interpolate. Below firstMidPercent it blends start to firstMid,
	 * then firstMid to secondMid, then secondMid to end over the remaining percent.
	 */
	private static int interpolateKeyframes(int startValue, int firstMidValue, int secondMidValue,
			int endValue, int firstMidPercent, int secondMidPercent, int elapsedRatio) {
		return elapsedRatio < firstMidPercent
				? ((firstMidPercent - elapsedRatio) * startValue
						+ elapsedRatio * firstMidValue) / firstMidPercent
				: elapsedRatio < secondMidPercent
						? ((secondMidPercent - elapsedRatio) * firstMidValue
								+ (elapsedRatio - firstMidPercent)
								* secondMidValue)
								/ (secondMidPercent - firstMidPercent)
						: ((100 - elapsedRatio) * secondMidValue + (elapsedRatio
								- secondMidPercent) * endValue)
								/ (100 - secondMidPercent);
	}
	/**
	 * パーティクルを1つ描画する
	 * 画面外のパーティクルと、アルファ値が0のパーティクルは描画しない
	 * 
	 * @param index パーティクルのインデックス
	 */
	private void drawParticle(SystemImage[] images, UIFImage image, int index, int tag) {
		// A particle is drawn only by its own emitter and only when its tag matches the requested
		// tag, so a tag of -1 from clearTagged hides it.
		if(!particles[index].active || particles[index].emitterId != emitterId || 
				particles[index].tag != tag) {
			return;
		} else {
			int particleLife = particles[index].lifetime;
			// Alpha moves linearly from startAlpha to endAlpha over the lifetime; a zero lifetime
			// would divide by zero here.
			int alpha = startAlpha + particles[index].age * (endAlpha - startAlpha) / particleLife;
			int particleProgress = particles[index].age * 100 / particleLife;
			int midScale = interpolate(startScale, this.midScale, endScale, midScalePercent,
						particleProgress);
			// The particle's random baseScale is added before the per-spawn scale percent is
			// applied.
			midScale += particles[index].baseScale;
			int scale = midScale * particles[index].scale / 100;
			
			// Blend mode 3 or alt progress offsets colour progress by the random phase; this can
			// exceed 100 when phase is larger than age.
			if(blendMode == 3 || useAltProgress) {
				particleProgress = particles[index].phase * 100 / particleLife;
			}
			
			int red = interpolateKeyframes(redKey0, redKey1, redKey2, redKey3,
					key1Percent, key2Percent, particleProgress);
			int green = interpolateKeyframes(greenKey0, greenKey1, greenKey2, greenKey3,
					key1Percent, key2Percent, particleProgress);
			int blue = interpolateKeyframes(blueKey0, blueKey1, blueKey2, blueKey3,
					key1Percent, key2Percent, particleProgress);
			// For type group 1 the size keyframes replace the linear alpha, but under blend mode 3
			// they still follow true age rather than phase.
			int typeGroup = emitterType / 100;
			if(typeGroup == 1) {
				int sizeProgress = particleProgress;
				if(blendMode == 3) {
					sizeProgress = particles[index].age * 100 / particleLife;
				}
	
				alpha = interpolateKeyframes(sizeKey0, sizeKey1, sizeKey2, sizeKey3,
						key1Percent, key2Percent, sizeProgress);
			}
			// Type 2 uses the brightest colour channel as alpha.
			if(emitterType == 2) {
				int maxRedGreen = red > green ? red : green;
				int maxGreenBlue = 0;
				if(green > blue) {
					maxGreenBlue = green;
				} else {
					maxGreenBlue = blue;
				}
				alpha = maxRedGreen > maxGreenBlue ? maxRedGreen : maxGreenBlue;
				// Scale grows over the first fifth of life, then holds at endScale. Example: age
				// 10, lifetime 100, start 50, end 150 gives 10*5*100/100 = 50, then 50 + 50 = 100,
				// plus baseScale, times scale/100.
				if(particles[index].age > particles[index].lifetime / 5) {
					scale = endScale * particles[index].scale / 100;
				} else {
					scale = particles[index].age * 5
							* (endScale - startScale) / particleLife;
					scale = startScale + scale;
					scale += particles[index].baseScale;
					scale = scale * particles[index].scale / 100;
				}
			}
			// Only the upper bound is clamped, so a negative alpha passes through to the draw
			// call.
			if(alpha > 255) {
				alpha = 255;
			}
	
			int imageWidth = graphics.getUIFWidth(image, particles[index].imageIndex) * scale / 100;
			int imageHeight = graphics.getUIFHeight(image, particles[index].imageIndex) * scale / 100;
			float absoluteX = AbstractUwanGame.getAbsoluteX(particles[index].x);
			float absoluteY = AbstractUwanGame.getAbsoluteY(particles[index].y);
			// Culls against a 320-wide view widened by the horizontal offset over the screen
			// ratio, with a margin of half the scaled image size; fully transparent particles are
			// skipped as well.
			if(absoluteX < -(imageWidth / 2) - Math.ceil(graphics.getOffsetX2() 
					/ graphics.getScreenRatio()) || 
					absoluteX > imageWidth / 2 + 320 + 
					Math.ceil(graphics.getOffsetX2() / graphics.getScreenRatio())
					|| absoluteY < -(imageHeight / 2)
					|| absoluteY > Math.ceil(graphics.getScreenHeight() / graphics.getScreenRatio())
							+ imageHeight / 2
					|| alpha == 0) 
			{
				return;
			}
	
			// Each mode passes a different pair of blend-factor arguments; any mode other than 1
			// and 3 uses the default pair.
			switch(blendMode) {
			default:
				graphics.drawUIFImage(images, image, AbstractUwanGame.getAbsoluteX(particles[index].x),
						AbstractUwanGame.getAbsoluteY(particles[index].y),
						particles[index].imageIndex, red, green, blue, alpha, 1, 1,
						particles[index].rotation, scale);
				break;
			case 1:
				graphics.drawUIFImage(images, image, AbstractUwanGame.getAbsoluteX(particles[index].x),
						AbstractUwanGame.getAbsoluteY(particles[index].y),
						particles[index].imageIndex, red, green, blue, alpha, 770, 1,
						particles[index].rotation, scale);
				break;
			case 3:
				graphics.drawUIFImage(images, image, 
						AbstractUwanGame.getAbsoluteX(particles[index].x),
						AbstractUwanGame.getAbsoluteY(particles[index].y), particles[index].imageIndex, red,
						green, blue, alpha, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, particles[index].rotation,
						scale);
				break;
			}
		}
	}
	/**
	 * パーティクルの更新
	 * 
	 * @param index パーティクルのインデックス
	 */
	private void updateParticle(int index) {
		// A particle spawned with zero lifetime is retired on its first update without moving.
		if(particles[index].lifetime != 0) {
			// Type 2 speed ramps from startSpeed toward endSpeed over the first fifth of life,
			// then stops.
			if(emitterType == 2) {
				/**
				 * パーティクルの年齢が寿命の1/5を超えた場合、スピードを0にする
				 */
				if(particles[index].age > particles[index].lifetime / 5) {
					particles[index].speed = 0;
				} else {
					particles[index].speed = startSpeed + particles[index].speedOffset + 
							((particles[index].age) * (endSpeed - startSpeed) 
							* 5 / particles[index].lifetime);
					particles[index].speed = 
							particles[index].speed * 
							(particles[index].scale) / 100;
				}
			} else {
				int ageProgress = particles[index].age * 100 / particles[index].lifetime;
				particles[index].speed = 
						interpolate(startSpeed, midSpeed, endSpeed, midSpeedPercent, ageProgress) +
						particles[index].speedOffset;
				particles[index].speed =
						(particles[index].speed) *
						(particles[index].scale) / 100;
			}
			// Spin accumulates spinAccel each tick, and gravity accumulates into a vertical
			// velocity that is independent of angle.
			particles[index].spin = particles[index].spin + particles[index].spinAccel;
			particles[index].velocityY = particles[index].velocityY + gravity;
			// Positive spin adds a random wobble to the heading, scaled down by 10.
			if(particles[index].spin > 0) {
				particles[index].angle = particles[index].angle + utility.randomInt() % particles[index].spin / 10;
			}
			// Angle is in degrees; the speed is truncated to int per axis, so small speeds at
			// shallow angles can move zero on one axis.
			particles[index].x = particles[index].x + (int)(particles[index].speed * Math
					.cos((particles[index].angle * 3.141592653589793D) / 180D));
			particles[index].y = (particles[index].y + particles[index].velocityY) +
					(int)(particles[index].speed * Math
							.sin((particles[index].angle * 3.141592653589793D) / 180D));
			particles[index].age++;
			// Age advances before this check, so a particle is updated exactly lifetime times.
			if(particles[index].age == particles[index].lifetime) {
				particles[index].active = false;
			}
		} else {
			particles[index].active = false;
		}
	}
	

	/**
	 * Returns the keyframed size for type group 1, otherwise the linear alpha; the particle's
	 * lifetime must be nonzero.
	 */
	public final int getParticleSize(int index) {
		int lifeTime = particles[index].lifetime;
		int progress = (particles[index].age * 100) / lifeTime;
		int progressSize = 0;
		if(emitterType / 100 == 1) {
			progressSize = interpolateKeyframes(sizeKey0, sizeKey1, sizeKey2, sizeKey3,
					key1Percent, key2Percent, progress);
		} else {
			progressSize = startAlpha + (particles[index].age
					* (endAlpha - startAlpha)) / lifeTime;
		}
		return progressSize;
	}
	public final void update() {
		// Once 300 time units pass with no full spawn, this emitter's particles stay active but
		// are no longer advanced.
		if(AbstractUwanGame.getGameTime() - lastEmitTime <= 300) {
			for(int i = 0; i < 1500; i++) {
				if(particles[i].active && particles[i].emitterId == emitterId) {
					updateParticle(i);
				}
			}

		}
	}
	/**
	 * spawn resets midScale to the average of start and end, so call this after spawn for it to
	 * take effect.
	 */
	public final void setMidScale(int scale, int percent) {
		midScale = scale;
		midScalePercent = percent;
	}
	/**
	 * The size arguments are not stored. Type group 1 gets fixed size keys with colour times at
	 * 33/66; other types get colour times of 98/99.
	 */
	public final void setKeyframes(int red0, int green0, int blue0, int size0,
			int red1, int green1, int blue1, int size1, int red2, int green2,
			int blue2, int size2, int red3, int green3, int blue3,
			int size3) {
		redKey0 = red0;
		blueKey0 = blue0;
		greenKey0 = green0;
		redKey2 = red2;
		greenKey1 = green1;
		blueKey1 = blue1;
		redKey1 = red1;
		
		key1Percent = 98;
		greenKey2 = green2;
		blueKey2 = blue2;
		key2Percent = 99;
		redKey3 = red3;
		greenKey3 = green3;
		blueKey3 = blue3;

		if(emitterType / 100 == 1) {
			sizeKey0 = 0;
			sizeKey1 = 98;
			sizeKey2 = 99;
			sizeKey3 = 100;
			key1Percent = 33;
			key2Percent = 66;
		}
	}
	/**
	 * 既定のパラメータでパーティクルを生成する
	 * 生成枚数・原点・生存時間・角度以外の引数は使われない
	 */
	public final void emitDefault(int imageIndex, int maxCount, int originX, int originY,
			int startSpeed, int endSpeed, int speedOffsetRange, int spinRange, int spinAccelRange, int startScale,
			int endScale, int baseScaleRange, int startAlpha, int endAlpha, int minLifetime,
			int maxLifetime, int minAngle, int maxAngle, int gravity, int tag,
			int scale, int rotation) {
		// Spawns a random count from the maxCount + 1 range, with fixed curve values and the
		// caller's lifetime and angle bounds.
		spawn(1, utility.nextRandom() % (maxCount + 1), originX, originY, 300, 0, 100,
				0, 0, 70, 0, 10, 255, 0, minLifetime, maxLifetime, minAngle, maxAngle,
				0, 0, 80, 0);
	}
	/**
	 * Updates two emitters in one pool pass; each particle is advanced by the emitter that owns
	 * it, using that emitter's curves.
	 */
	public final void updateWith(ParticleEmitter other) {
		if(AbstractUwanGame.getGameTime() - lastEmitTime <= 300 ||
				AbstractUwanGame.getGameTime() - other.lastEmitTime <= 300) {
			for(int i = 0; i < 1500; i++) {
				if(particles[i].active) {
					if(particles[i].emitterId == emitterId) {
						updateParticle(i);
					} else if(particles[i].emitterId == other.emitterId) {
						other.updateParticle(i);
					}
				}
			}

		}
	}
	/**
	 * Same as updateWith for three emitters; the pass runs if any of them spawned recently.
	 */
	public final void updateWithTwo(ParticleEmitter first,
			ParticleEmitter second) {
		if(AbstractUwanGame.getGameTime() - lastEmitTime <= 300 ||
				AbstractUwanGame.getGameTime() - first.lastEmitTime <= 300
				|| AbstractUwanGame.getGameTime() - second.lastEmitTime <= 300) {
			for(int i = 0; i < 1500; i++) {
				if(particles[i].active) {
					if(particles[i].emitterId == emitterId) {
						updateParticle(i);
					} else if(particles[i].emitterId == first.emitterId) {
						first.updateParticle(i);
					} else if(particles[i].emitterId == second.emitterId) {
						second.updateParticle(i);
					}
				}
			}


		}
	}
	/**
	 * Retags matching particles of the three emitters to -1 so no draw call selects them, while
	 * updates still advance and retire them.
	 */
	public final void clearTagged(int tag, ParticleEmitter first,
			ParticleEmitter second, int option) {
		for(int i = 0; i < 1500; i++) {
			if(particles[i].active && particles[i].tag == tag) {
				if(particles[i].emitterId == emitterId ||
						particles[i].emitterId == first.emitterId ||
								particles[i].emitterId == second.emitterId) {
					particles[i].tag = -1;
				}
			}
		}

	}
	public final void setMidSpeed(int speed, int percent) {
		midSpeed = speed;
		midSpeedPercent = percent;
	}
	/**
	 * Switches spawn and draw to the circular walk from lastSpawnIndex.
	 */
	public final void enableRing(boolean enabled) {
		ringEnabled = true;
	}
	public final void enableAltProgress(boolean enabled) {
		useAltProgress = true;
	}
	public final void draw(SystemImage[] images, UIFImage image) {
		if(AbstractUwanGame.getGameTime() - lastEmitTime <= 300) {
			drawGroup(images, image, 0);
		}
	}
	/**
	 * Selects only tag-0 particles of this emitter.
	 */
	public final void drawGroup(SystemImage[] images, UIFImage image, int tag) {
		if(AbstractUwanGame.getGameTime() - lastEmitTime <= 300) {
			int i = 0;
			// In ring mode the walk starts just after the newest slot, so the most recently
			// spawned particle is drawn last.
			if(ringEnabled) {
				i = lastSpawnIndex + 1;
			}
			for(int j = i; j < i + 1500; j++) {
				int k = j % 1500;
				if(particles[k].active && particles[k].emitterId == emitterId 
						&& particles[k].tag == 0) {
					drawParticle(images, image, k, 0);
				}
			}

		}
	}
	/**
	 * Draws both emitters' particles interleaved in pool order, passing tag 0.
	 */
	public final void drawWith(SystemImage[] images, UIFImage image,
			ParticleEmitter other, int tag) {
		if(AbstractUwanGame.getGameTime() - lastEmitTime <= 300 ||
				AbstractUwanGame.getGameTime() - other.lastEmitTime <= 300) {
			int i = 0;
			if(ringEnabled) {
				i = lastSpawnIndex + 1;
			}
			for(int j = i; j < i + 1500; j++) {
				int k = j % 1500;
				if(particles[k].active) {
					if(particles[k].emitterId == emitterId) {
						drawParticle(images, image, k, 0);
					} else if(particles[k].emitterId == other.emitterId) {
						other.drawParticle(images, image, k, 0);
					}
				}
			}

		}
	}
	/**
	 * Three-emitter draw that filters by the given tag.
	 */
	public final void drawWithTwo(SystemImage[] images, UIFImage image,
			ParticleEmitter first, ParticleEmitter second, int tag) {
		if(AbstractUwanGame.getGameTime() - lastEmitTime <= 300
				|| AbstractUwanGame.getGameTime() - first.lastEmitTime <= 300 ||
						AbstractUwanGame.getGameTime() - second.lastEmitTime <= 300) {
			int i = 0;
			if(ringEnabled) {
				i = lastSpawnIndex + 1;
			}
			for(int j = i; j < i + 1500; j++) {
				int k = j % 1500;
				if(particles[k].active) {
					if(particles[k].emitterId == emitterId) {
						drawParticle(images, image, k, tag);
					} else if(particles[k].emitterId == first.emitterId) {
						first.drawParticle(images, image, k, tag);
					} else if(particles[k].emitterId == second.emitterId) {
						second.drawParticle(images, image, k, tag);
					}
				}
			}

		}
	}
	public final void setAdditiveBlend(int value) {
		blendMode = 1;
	}
	/**
	 * パーチクルを生成する
	 * 
	 * @param imageIndex パーティクルの画像番号
	 * @param count 生成枚数
	 * @param originX パーティクルの発生原点x座標
	 * @param originY パーティクルの発生原点y座標
	 * @param startSpeed パーティクルのスピード初期
	 * @param endSpeed パーティクルのスピード終了
	 * @param speedOffsetRange スピードに加える乱数の範囲
	 * @param spinRange 角度の揺れの乱数の範囲
	 * @param spinAccelRange 角度の揺れの増加量の乱数の範囲
	 * @param startScale パーティクルの拡大率初期
	 * @param endScale パーティクルの拡大率終了
	 * @param baseScaleRange 拡大率に加える乱数の範囲
	 * @param startAlpha パーティクルのアルファ値初期
	 * @param endAlpha パーティクルのアルファ値終了
	 * @param minLifetime パーティクルの生存時間最小
	 * @param maxLifetime パーティクルの生存時間最大
	 * @param minAngle パーティクルの角度最小
	 * @param maxAngle パーティクルの角度最大
	 * @param gravity パーティクルの重力
	 * @param tag 描画グループのタグ
	 * @param scale 拡散範囲とスピードに掛ける割合(%)
	 * @param rotation パーティクルの回転(10倍して設定される)
	 */
	public final void spawn(int imageIndex, int count, int originX, int originY, int startSpeed, int endSpeed,
			int speedOffsetRange, int spinRange, int spinAccelRange, int startScale, int endScale, int baseScaleRange, int startAlpha,
			int endAlpha, int minLifetime, int maxLifetime, int minAngle, int maxAngle, int gravity,
			int tag, int scale, int rotation) {
		// A count of 0 is a no-op and does not refresh lastEmitTime.
		if(count != 0) {
			int spawned = 0;
			int offsetX = 0;
			int offsetY = 0;
			// The offset is computed once per call, so all particles of one spawn share it; the
			// spread term must be nonzero.
			if(emitterType == 1 || emitterType == 101) {
				offsetX = utility.randomInt() % (scale * spreadX / 100 / 2);
				offsetY = utility.randomInt() % (scale * spreadY / 100 / 2);
			}
			// Ranges are forced to a width of at least 1 so the modulo below never divides by
			// zero; with min 20 and max 20, max becomes 21 and every lifetime is 20.
			if(maxLifetime - minLifetime <= 0) {
				maxLifetime = minLifetime + 1;
			}
			if(maxAngle - minAngle <= 0) {
				maxAngle = minAngle + 1;
			}
			if(speedOffsetRange == 0) {
				speedOffsetRange = 1;
			}
			if(spinRange == 0) {
				spinRange = 1;
			}
			if(spinAccelRange == 0) {
				spinAccelRange = 1;
			}
			if(baseScaleRange == 0) {
				baseScaleRange = 1;
			}
			// The midpoints are reset on every spawn, discarding earlier setMidScale and
			// setMidSpeed values.
			midScale = (startScale + endScale) / 2;
			midSpeed = (startSpeed + endSpeed) / 2;
			int start = 0;
			// Ring mode continues from the last filled slot and wraps modulo 1500.
			if(ringEnabled) {
				start = lastSpawnIndex;
			}
			for(int slot = start; slot < start + 1500; slot++) {
				int index = slot % 1500;
				if(!particles[index].active) {
					particles[index].active = true;
					particles[index].rotation = rotation * 10;
					particles[index].emitterId = emitterId;
					particles[index].tag = tag;
					particles[index].lifetime = utility.nextRandom() % (maxLifetime - minLifetime) + minLifetime;
					particles[index].age = 0;
					// A random phase within the lifetime lets blend mode 3 and alt progress
					// desynchronise colours.
					particles[index].phase = particles[index].lifetime == 0 ? 0
							: utility.nextRandom() % particles[index].lifetime;
					particles[index].imageIndex = imageIndex;
					particles[index].x = offsetX * 100 + originX;
					particles[index].y = offsetY * 100 + originY;
					particles[index].angle = utility.nextRandom() % (maxAngle - minAngle) + minAngle;
					// baseSpeedLimit is read here, so setBaseSpeedLimit must precede spawn.
					particles[index].speedLimit = baseSpeedLimit * scale / 100;
					particles[index].scale = scale;
					// These emitter-wide curves are overwritten by each spawn and apply to all of
					// this emitter's live particles.
					this.startSpeed = startSpeed;
					this.endSpeed = endSpeed;
					particles[index].speedOffset = utility.nextRandom() % speedOffsetRange;
					particles[index].spin = utility.nextRandom() % spinRange;
					particles[index].spinAccel = utility.nextRandom() % spinAccelRange;
					this.startScale = startScale;
					this.endScale = endScale;
					particles[index].baseScale = utility.nextRandom() % baseScaleRange;
					this.startAlpha = startAlpha;
					this.endAlpha = endAlpha;
					this.gravity = gravity;
					particles[index].velocityY = 0;
					if(ringEnabled) {
						lastSpawnIndex = index;
					}
					spawned++;
					// If the pool fills before count is reached, the loop ends without updating
					// lastEmitTime.
					if(spawned == count) {
						lastEmitTime = AbstractUwanGame.getGameTime();
						return;
					}
				}
			}

		}
	}
	
	public final boolean isActive(int index) {
		return particles[index].active && particles[index].emitterId == emitterId;
	}

	/**
	 * Frames left before the particle retires.
	 */
	public final int getRemainingLife(int index) {
		return particles[index].lifetime - particles[index].age;
	}

	public final void setBaseSpeedLimit(int limit) {
		baseSpeedLimit = limit;
	}
}
