package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.lf2.laser.LaserWeapon;
import com.calvora.game.lf2.laser.FlameBlastEffect;
import com.calvora.game.lf2.laser.FlameThrowerEffect;
import com.calvora.game.lf2.laser.MissileSystem;
import com.calvora.game.lf2.laser.TargetingWeapon;
import com.calvora.game.lf2.laser.TempestLaser;
import com.calvora.game.lf2.laser.WhipLaser;
import com.calvora.game.lf2.laser.WhipLaserEffect;
import com.calvora.game.lf2.laser.WhipLaserWeapon;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

/**
 * Owns the fighter's weapon layers and effect state, draws the battle scene and resolves hits and
 * pickups against the fighter's position.
 */
public final class BattleController
{
	// WORK (for rendering)
	private static UwanGraphics			graphics;
	private static SystemUtility		systemUtility;
	
	// READONLY
	private static final int[]		damageCaps = { 150000,  150000,  175000, 175000, 200000, 225000,  175000,  200000 };
	private static final int[]		speedLevels = { 80, 85, 95, 100 };
	private static final int[]		angleTable;
	private static final int[][]	angleTable2;
	private static final int[][]	colorTable;
	
	// PUBLIC
	public static int				activeCount = 0;
	public boolean					autoFire;
	public int						explodeIndex;
	public int						activeLevel;
	public int[][][]				hitBoxes;
	
	// PRIVATE
	private int[]					counters = new int[40];
	private AbstractStore			store;
	
	public TargetingWeapon			demoController;
	private WhipLaserWeapon			backgroundLayer;
	private WhipLaserEffect			bonusHandler;
	private TempestLaser			effectSystem;
	private WhipLaser				bodyModel;
	private MissileSystem			animator;
	private LaserWeapon				chargeLayer;
	private FlameBlastEffect		blockSkill;
	private FlameThrowerEffect		debrisLayer;
	private MissileSwarm			animator2;
	private ParticleEmitter			particleEmitterA;
	private ParticleEmitter			effectBatch;
	
	private short[][]				bulletBuffer;
	private int[][][]				effectData;
	
	private int comboCount;
	private int angleIndex;
	private int posX;
	private int posY;
	private int animFrame;
	private int stage;
	private int[][] activeEffects;
	private int sparkFrame;
	private int sparkIndex;
	private int fighterState;
	private int bonusTimer;
	private int[] bulletLastTime;
	
	/**
	 * In high quality the particle emitter replaces the two jet sprites entirely; otherwise jets
	 * appear only once the level is complete.
	 */
	public final void drawEffects(final SystemImage[] buffer)
	{
		if (UwanUtility.getInstance().isHighQuality())
		{
			particleEmitterA.draw(buffer, LFUwanGame.particlesUIFImage);
		}
		else
		{
			if (isLevelComplete())
			{
				int num = 5;
				int red, green, blue;
				final int aa;
				
				switch (LFUwanGame.currentFighterIndex)
				{
					case 0:
					{
						red = 102;
						green = 255;
						blue = 255;
						aa = 22;
						break;
					}
					case 1:
					{
						red = 109;
						green = 255;
						blue = 96;
						aa = 22;
						break;
					}
					case 2:
					case 6:
					{
						red = 255;
						green = 224;
						blue = 8;
						aa = 22;
						break;
					}
					case 3:
					{
						red = 255;
						green = 230;
						blue = 48;
						aa = 22;
						break;
					}
					case 4:
					{
						red = 102;
						green = 255;
						blue = 255;
						aa = 22;
						break;
					}
					// Fighter 7 spreads its jets further apart (8 instead of 5) and draws them 2
					// pixels lower.
					case 7:
					{
						red = 102;
						green = 255;
						blue = 255;
						num = 8;
						aa = 24;
						break;
					}
					default:
					{
						red = 102;
						green = 255;
						blue = 255;
						aa = 22;
						break;
					}
				}
				
				// The compound assignment truncates the double back to int, e.g. 5 * cos(60°) =
				// 2.5 becomes 2. The bound check keeps angleIndex from indexing past the table.
				if (!LFUwanGame.isMenu && angleIndex < angleTable.length)
				{
					num *= Math.cos(angleTable[angleIndex] * 3.141592653589793 / 180.0);
				}
				
				// The two jets sit mirrored at -|num| and +|num|; abs keeps them apart when the
				// cosine is negative. Game time / 2 % 2 bobs them one pixel every two ticks.
				graphics.drawUIFImage(buffer, LFUwanGame.jetUIFImage, LFUwanGame.getAbsoluteX(posX) - UwanUtility.abs(num), LFUwanGame.getAbsoluteY(posY) + aa + (int)(AbstractUwanGame.getGameTime() / 2 % 2), 0, red, green, blue, 255, 1, 1, 0, 100.0f);
				graphics.drawUIFImage(buffer, LFUwanGame.jetUIFImage, LFUwanGame.getAbsoluteX(posX) + UwanUtility.abs(num), LFUwanGame.getAbsoluteY(posY) + aa + (int)(AbstractUwanGame.getGameTime() / 2 % 2), 0, red, green, blue, 255, 1, 1, 0, 100.0f);
			}
		}
	}
	
	public final void drawScene(final SystemImage[] buffer, final boolean mapView, final boolean toonShadingEnabled)
	{
		if (!mapView)
		{
			// This condition must match the one guarding clearBuffer below so the frame bracket is
			// opened and closed together.
			if (LFUwanGame.currentFighterIndex != 5 || counters[16] < 3 || !isSpecialMode())
			{
				graphics.endFrame();
			}
			
			for (int i = 0; i < activeEffects.length; i++)
			{
				// Effects are drawn only for 150 time units after that slot last fired.
				if (LFUwanGame.getGameTime() - bulletLastTime[i] < 150)
				{
					// Low byte 170 draws the slot as one stretched beam instead of separate
					// bullets.
					if ((activeEffects[i][7] & 0xFF) == 170)
					{
						float x = 0;
						// The sentinel start makes the first visible bullet set the anchor; the
						// anchor ends at the bullet with the largest screen Y.
						float y = -12345678;
						float y2 = 12345678;
						int num = 270;
						// Starts at 1, so num2 > 1 means at least one bullet was on screen. With
						// two visible bullets num2 = 3, giving a height of 180 and a vertical
						// offset of -30 - 120 = -150.
						int num2 = 1;
						
						for (int j = 0; j < activeEffects[i][3]; j++)
						{
							if (effectData[i][j][0] == 10 && LFUwanGame.isInsideScreen(effectData[i][j][1], effectData[i][j][2], activeEffects[i][9], activeEffects[i][10]))
							{
								num2++;
								
								if (y < LFUwanGame.getAbsoluteY(effectData[i][j][2]))
								{
									x = LFUwanGame.getAbsoluteX(effectData[i][j][1]);
									y = LFUwanGame.getAbsoluteY(effectData[i][j][2]);
									// Heading 270 maps to rotation 0.
									num = 10 * (effectData[i][j][5] - 270);
								}
								
								if (y2 > LFUwanGame.getAbsoluteY(effectData[i][j][2]))
								{
									y2 = LFUwanGame.getAbsoluteY(effectData[i][j][2]);
								}
							}
						}
						
						if (num2 > 1)
						{
							final short imageWidth = LFUwanGame.fighterBulletUIFImage.data[93][0][3];
							
							// Row 0 of bulletBuffer is a scratch source rectangle, rewritten for
							// each of the two beam layers.
							bulletBuffer[0][0] = LFUwanGame.fighterBulletUIFImage.data[93][0][0];
							bulletBuffer[0][1] = LFUwanGame.fighterBulletUIFImage.data[93][0][1];
							bulletBuffer[0][2] = LFUwanGame.fighterBulletUIFImage.data[93][0][2];
							bulletBuffer[0][3] = imageWidth;
							bulletBuffer[0][4] = (short)(num2 * 60);
							bulletBuffer[0][5] = 1;
							bulletBuffer[0][6] = (short)(-imageWidth / 2);
							bulletBuffer[0][7] = (short)(-30 - (num2 - 1) * 60);
							
							graphics.drawUNGImage(buffer, bulletBuffer, x, y, 255, 255, 255, 255, 1, 1, num, 100.0f, 100.0f, false);
							
							final short imageWidth2 = LFUwanGame.fighterBulletUIFImage.data[92][0][3];
							
							bulletBuffer[0][0] = LFUwanGame.fighterBulletUIFImage.data[92][0][0];
							bulletBuffer[0][1] = LFUwanGame.fighterBulletUIFImage.data[92][0][1];
							// The source offset steps 0, 20, ... 180 over ten ticks, which scrolls
							// the second layer's texture.
							bulletBuffer[0][2] = (short)(LFUwanGame.fighterBulletUIFImage.data[92][0][2] + LFUwanGame.getGameTime() % 10 * 20);
							bulletBuffer[0][3] = imageWidth2;
							bulletBuffer[0][4] = (short)(num2 * 60);
							bulletBuffer[0][5] = 0;
							bulletBuffer[0][6] = (short)(-imageWidth2 / 2);
							bulletBuffer[0][7] = (short)(-30 - (num2 - 1) * 60);
							
							graphics.drawUNGImage(buffer, bulletBuffer, x, y, 255, 255, 255, 255, 1, 1, num, 100.0f, 100.0f, false);
						}
					}
					else
					{
						for (int j = 0; j < activeEffects[i][3]; j++)
						{
							if (effectData[i][j][0] == 10)
							{
								if (LFUwanGame.isInsideScreen(effectData[i][j][1], effectData[i][j][2], activeEffects[i][9], activeEffects[i][10]))
								{
									if (activeEffects[i][12] == 81)
									{
										graphics.drawUIFImage(buffer,
												LFUwanGame.fighterBulletUIFImage,
												LFUwanGame.getAbsoluteX(effectData[i][j][1]),
												LFUwanGame.getAbsoluteY(effectData[i][j][2]),
												activeEffects[i][12],
												137,
												255,
												161,
												255,
												1,
												1,
												10 * (effectData[i][j][5] - 270),
												100.0f);
									}
									else
									{
										graphics.drawUIFImage(buffer,
												LFUwanGame.fighterBulletUIFImage,
												LFUwanGame.getAbsoluteX(effectData[i][j][1]),
												LFUwanGame.getAbsoluteY(effectData[i][j][2]),
												activeEffects[i][12],
												255,
												255,
												255,
												255,
												1,
												1,
												10 * (effectData[i][j][5] - 270),
												100.0f);
									}
								}
							}
							else if (effectData[i][j][0] == 3 && (activeEffects[i][7] & 0xFF) != 254)
							{
								graphics.drawUIFImage(buffer,
										LFUwanGame.hitUIFImages[activeEffects[i][11]],
										LFUwanGame.getAbsoluteX(effectData[i][j][3]),
										LFUwanGame.getAbsoluteY(effectData[i][j][4]) - 12,
										effectData[i][j][6],
										255, 255, 255, 255, 1, 1, 0, 100.0f);
							}
						}
					}
				}
			}
			
			if (LFUwanGame.currentFighterIndex != 5 || counters[16] < 3 || !isSpecialMode())
			{
				graphics.clearBuffer();
			}
		}
		
		animator.draw(graphics, buffer, mapView);
		
		if (!mapView)
		{
			backgroundLayer.draw(graphics, buffer, toonShadingEnabled);
			
			bonusHandler.renderWhip(graphics, buffer, toonShadingEnabled);
			
			effectSystem.draw(graphics, buffer, toonShadingEnabled);
			
			blockSkill.renderFlameBlast(graphics, buffer);
			
			debrisLayer.renderFlame(graphics, buffer);
			
			bodyModel.draw(graphics, buffer, toonShadingEnabled);
			
			demoController.render(graphics, buffer);
			
			chargeLayer.render(graphics, buffer, toonShadingEnabled);
		}
		
		if (!mapView && UwanUtility.getInstance().isHighQuality())
		{
			graphics.endFrame();
			
			effectBatch.draw(buffer, LFUwanGame.particlesUIFImage);
			
			graphics.clearBuffer();
		}
		
		// animator2 always has 24 slots, and idle ones are skipped.
		for (int i = 0; i < 24; i++)
		{
			if (!animator2.isIdle(i))
			{
				final int num = 10 * (animator2.getHeading(i) - 270);
				
				if (animator2.isDying(i))
				{
					graphics.drawUIFImage(buffer,
							LFUwanGame.multiplesUIFImage,
							LFUwanGame.getAbsoluteX(animator2.getUnitX(i)),
							LFUwanGame.getAbsoluteY(animator2.getUnitY(i)),
							animator2.getSpawnStep(i),
							255, 255, 255, animator2.getAlpha(i),
							770,
							771,
							num,
							100.0f);
				}
				else
				{
					if (!mapView)
					{
						if (animator2.getFrame(i) != -1)
						{
							int b = animator2.getImageIndex(i);
							
							// Image 26 is swapped for 27 on stage 5 and for 28 on stage 6.
							if (b == 26)
							{
								if (stage == 5)
								{
									b = 27;
								}
								else if (stage == 6)
								{
									b = 28;
								}
							}
							
							graphics.drawUIFImage(buffer,
									LFUwanGame.sparkUIFImages[b],
									LFUwanGame.getAbsoluteX(animator2.getUnitX(i)),
									LFUwanGame.getAbsoluteY(animator2.getUnitY(i)),
									animator2.getFrame(i),
									255, 255, 255, 255, 1, 1, num, 100.0f);
						}
						
						if (!UwanUtility.getInstance().isHighQuality())
						{
							graphics.drawUIFImage(buffer,
									LFUwanGame.multiplesUIFImage,
									AbstractUwanGame.getAbsoluteX(animator2.getUnitX(i)),
									AbstractUwanGame.getAbsoluteY(animator2.getUnitY(i)) + (int)(AbstractUwanGame.getGameTime() / 2 % 2),
									animator2.getSprite(i),
									255, 255, 255, 255, 1, 1, num, 100.0f);
						}
						
						graphics.drawUIFImage(buffer,
								LFUwanGame.multiplesUIFImage,
								LFUwanGame.getAbsoluteX(animator2.getUnitX(i)),
								LFUwanGame.getAbsoluteY(animator2.getUnitY(i)),
								animator2.getSpawnStep(i),
								255, 255, 255, 255, 770, 771, num, 100.0f);
					}
					else
					{
						final float num2 = LFUwanGame.mapScale / 100.0f;
						// Below mapScale 37.5 the factor is held at sqrt(8/3), which equals sqrt(1
						// / 0.375), so there is no jump at the threshold. At mapScale 100, n ≈
						// 1.67, giving an offset of about (-33, +33) and alpha 120.
						final float n = (LFUwanGame.mapScale < 37.5 ? (float)Math.sqrt(2.6666666666666665) : (float)Math.sqrt(1.0f / num2)) * 1.6666666f;
						
						graphics.drawUIFImage(buffer,
								LFUwanGame.multiplesUIFImage,
								(int)(LFUwanGame.getAbsoluteX(animator2.getUnitX(i)) + -20.0f * n),
								(int)(LFUwanGame.getAbsoluteY(animator2.getUnitY(i)) + 20.0f * n),
								animator2.getSpawnStep(i),
								0, 0, 0, (int)(120.0f * num2),
								770,
								771,
								num,
								60.0f * num2);
					}
				}
			}
		}
		
		if (!mapView)
		{
			graphics.endFrame();
			drawEffects(buffer);
			graphics.clearBuffer();
		}
		
		if (LFUwanGame.isMenu)
		{
			if (sparkFrame != -1)
			{
				graphics.drawUIFImage(buffer,
						LFUwanGame.sparkUIFImages[sparkIndex],
						LFUwanGame.getAbsoluteX(posX),
						LFUwanGame.getAbsoluteY(posY),
						sparkFrame,
						255, 255, 255, 255, 1, 1, 0, 100.0f);
			}
		}
		else switch (fighterState)
		{
			case 1:
			case 6:
			case 7:
			{
				drawFighter(buffer, mapView);
				break;
			}
			case 3:
			{
				if (comboCount < 2)
				{
					drawFighter(buffer, mapView);
				}
				break;
			}
			case 8:
			{
				if (animFrame > 30)
				{
					drawFighter(buffer, mapView);
				}
				break;
			}
			case 13:
			{
				if (mapView)
				{
					final float num3 = LFUwanGame.mapScale / 100.0f;
					final float n2 = (LFUwanGame.mapScale < 37.5f ? (float)Math.sqrt(2.6666667461395264) : (float)Math.sqrt(1.0f / num3)) * 1.6666666f;
					
					graphics.drawUIFImage(buffer,
							LFUwanGame.fighterLaunchUIFImage,
							(int)(160.0f + -20.0f * n2),
							(int)(BattleController.graphics.getAdditionalHeight() + 240 + 20.0f * n2 + ((LFUwanGame.mapScale != 100.0f) ? 138 : 70)),
							animFrame,
							0, 0, 0, (int)(120.0f * num3),
							770,
							771,
							0,
							60.0f * num3);
				}
				else
				{
					graphics.drawUIFImage(buffer,
							LFUwanGame.fighterLaunchUIFImage,
							160.0f,
							BattleController.graphics.getAdditionalHeight() + 240,
							animFrame);
				}
				break;
			}
			default: break;
		}
	}
	
	/**
	 * The two arguments are the point tested against the polygon around posX/posY. The return is
	 * true on any contact, even when the shield or the unbeatable cheat absorbs it. With autoFire
	 * and no cheat, contact has no further effect here.
	 */
	public final boolean checkHit(final int turretShootProbability, final int turretTurnProbability)
	{
		boolean bl = false;
		
		if (LFUwanGame.isPointInsidePolygon(turretShootProbability, turretTurnProbability, posX, posY, autoFire ? LFUwanGame.shieldRange : LFUwanGame.fighterRange))
		{
			bl = true;
			
			if (LFUwanGame.isCheatCodeUnbeatable)
			{
				setShieldDuration(60);
			}
			else if (!autoFire)
			{
				// The stage restarts only when no shield charge could be consumed.
				if (!tryConsumeShield())
				{
					restartStage();
				}
			}
		}
		
		return bl;
	}
	
	public final boolean checkPickup(final int turretShootProbability, final int turretTurnProbability, final int spriteId)
	{
		boolean bl = false;
		
		if (LFUwanGame.isPointInsidePolygon(turretShootProbability, turretTurnProbability, posX, posY, LFUwanGame.fighterEatRange))
		{
			bl = true;
			
			// Every id from 0 to 8 is counted, including ids with no case below.
			if (spriteId >= 0 && spriteId < 9)
			{
				LFUwanGame.gemCounter[spriteId]++;
			}
			
			// This is captured before selectFighter so a change to bonusTimer selects sound 0
			// instead of 4.
			final int numBonuses = bonusTimer;
			
			switch (spriteId)
			{
				case 0:
				{
					selectFighter(0);
					
					if (numBonuses != bonusTimer)
					{
						systemUtility.playWav(0);
					}
					else
					{
						systemUtility.playWav(4);
					}
					break;
				}
				case 1:
				{
					selectFighter(1);
					
					if (numBonuses != bonusTimer)
					{
						systemUtility.playWav(0);
					}
					else
					{
						systemUtility.playWav(4);
					}
					break;
				}
				case 2:
				{
					selectFighter(2);
					
					if (numBonuses != bonusTimer)
					{
						systemUtility.playWav(0);
					}
					else
					{
						systemUtility.playWav(4);
					}
					break;
				}
				case 4:
				{
					LFUwanGame.coinMultipleWavs.playWavWithVolume(20, 1);
					// The coin sound plays even when the quick-pass cheat withholds the coins.
					if (!LFUwanGame.isCheatCodeQuickPass)
					{
						store.addGoldenCoins(1);
					}
					break;
				}
				case 5:
				{
					LFUwanGame.coinMultipleWavs.playWavWithVolume(20, 1);
					if (!LFUwanGame.isCheatCodeQuickPass)
					{
						store.addGoldenCoins(10);
					}
					break;
				}
				case 7:
				{
					// With no additional height the Y offset is (480 / 3) * 100 = 16000, matching
					// the X offset.
					startEncounter(AbstractUwanGame.globalX + 16000, AbstractUwanGame.globalY + (int)((BattleController.graphics.getAdditionalHeight() + 480) / 3 * 100));
					break;
				}
				default: break;
			}
			
			// Upgrades are applied after selectFighter has run for ids 0 to 2.
			if (spriteId == 0 || spriteId == 1 || spriteId == 2)
			{
				applyUpgrades();
			}
		}
		
		return bl;
	}
	
	/**
	 * n must lie in 0..39; other values throw ArrayIndexOutOfBoundsException.
	 */
	public final int getCounter(final int n)
	{
		return counters[n];
	}
}
