/*
 * Defines four fixed section-type constants, each pairing an index with a byte value, and hands
 * them out through three array factories that all use the same order. Also holds the per-frame 3D
 * view routine, renderFrame. It updates entities and projectiles and places them in the scene,
 * then sets up the viewport and the camera, including shake. It draws the scene and overlays, then
 * restores the camera values it saved before the shake. While the client is loading, renderFrame
 * covers the view with a message drawn by drawLabel. Both routines read and write many shared
 * client statics.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSectionType;

public class MapSectionType implements Identified, RSWorldMapSectionType {

	/**
	 * Set in the constructor from a scaled index; none of the getters shown read it, all of them
	 * return value.
	 */
	final int index;
	/**
	 * Byte code returned by all four getters, widened to int; the constants use 0 to 3.
	 */
	final byte value;
	static final MapSectionType BOTTOM;
	static final MapSectionType TOP;
	static final MapSectionType MIDDLE;
	static final MapSectionType NONE;
	static final int VERSION = 2;
	static final int DEFAULT_LEVEL = 42;
	static final int MAX_LEVEL = 21;

	static {
		// Index and value differ per constant: BOTTOM is index 3 but value 0, while NONE is index
		// 0 but value 3.
		BOTTOM = new MapSectionType(3, (byte) 0);
		TOP = new MapSectionType(1, (byte) 1);
		MIDDLE = new MapSectionType(2, (byte) 2);
		NONE = new MapSectionType(0, (byte) 3);
	}

	public static Archive sectionRenderer;

	MapSectionType(int index, byte value) {
		this.index = index * -327836079;
		this.value = value;
	}

	@Override
	public int getId(int dummy) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kp.az(" + ')');
		}
	}

	@Override
	public int getValue(int guard) {
		return this.value;
	}

	@Override
	public int getFlag() {
		return this.value;
	}

	@Override
	public int getLevel() {
		return this.value;
	}

	/**
	 * Builds a new array on each call, so a caller can change it without affecting the other
	 * factories; the order NONE, MIDDLE, BOTTOM, TOP matches valuesWithFlag and copyValues.
	 */
	static MapSectionType[] allSectionTypes() {
		return new MapSectionType[]{NONE, MIDDLE, BOTTOM, TOP};
	}

	/**
	 * The header argument is ignored, so the result is the same as allSectionTypes.
	 */
	static MapSectionType[] valuesWithFlag(byte header) {
		try {
			return new MapSectionType[]{NONE, MIDDLE, BOTTOM, TOP};
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kp.at(" + ')');
		}
	}

	/**
	 * Each level guard in this method throws IllegalStateException or returns early when level is
	 * at least -838216226, so callers must pass a smaller value. The order matters: entities are
	 * placed in the scene before the viewport is set, and camera shake is applied only between
	 * saving and restoring the camera.
	 */
	static final void renderFrame(int x, int y, int width, int height, int level) {
		try {
			client.viewportDrawCount -= 369211943;
			// Shifting the local player's x and y right by 7 gives tile coordinates. When both
			// match the destination tile, the destination counts as reached and destinationX is
			// reset to 0.
			if (SpriteType.decoderCache.x * 1862821053 >> 7 == client.destinationX * -1140692337) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				if (client.destinationY * -2139653513 == SpriteType.decoderCache.y * 985421299 >> 7) {
					if (level >= -838216226) {
						throw new IllegalStateException();
					}

					client.destinationX = 0;
				}
			}

			// Entities are updated before any are added to the scene, so the scene gets this
			// cycle's positions.
			ActorNpc.updateEntities((byte) 5);
			// The combat-target player, if present, is added on its own before the general NPC and
			// player passes. The NPC passes, with true and then false, run before and after the
			// players.
			if (client.combatTargetPlayerIndex * -318971713 >= 0) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				if (client.players[client.combatTargetPlayerIndex * -318971713] != null) {
					if (level >= -838216226) {
						return;
					}

					PreLoader.addPlayerToScene(client.players[client.combatTargetPlayerIndex * -318971713], false, 659881899);
				}
			}

			ObjectSpawner.addNpcsToScene(true, (byte) -50);
			ByteStream.addPlayersToScene(1682223487);
			ObjectSpawner.addNpcsToScene(false, (byte) -54);

			// Projectiles on the current plane that are active this cycle follow their source and target and are drawn; the rest are unlinked
			Projectile projectile;
			for (projectile = (Projectile) client.projectiles.first(); null != projectile; projectile = (Projectile) client.projectiles.next()) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				// TransferHelper.pendingCount serves as the current plane here and when choosing
				// renderPlane. A projectile on this plane that has not reached startCycle is kept
				// but not drawn. One that is past endCycle, or on another plane, falls through to
				// unlink.
				if (projectile.plane * 138730963 == TransferHelper.pendingCount * -228574189) {
					if (client.cycle * 538624397 <= projectile.endCycle * 1570300067) {
						if (538624397 * client.cycle >= projectile.startCycle * 1306387001) {
							if (level >= -838216226) {
								throw new IllegalStateException();
							}

							// Until the projectile starts moving, its source point is snapped to
							// the source actor each cycle and its path is re-aimed, so it leaves
							// from where the actor stands now.
							if (!projectile.isMoving) {
								if (level >= -838216226) {
									return;
								}

								// Encoding of sourceIndex: zero means no source, a positive n
								// means npcs[n - 1], and a negative n means players[-n - 1]. For
								// example, -5 gives player slot 4. When that slot equals
								// localPlayerIndex, the local player is used.
								if (0 != projectile.sourceIndex * -1211907925) {
									if (level >= -838216226) {
										return;
									}

									if (projectile.sourceIndex * -1211907925 > 0) {
										ActorNpc npc = client.npcs[-1211907925 * projectile.sourceIndex - 1];
										if (npc != null) {
											if (level >= -838216226) {
												throw new IllegalStateException();
											}

											if (npc.x * 1862821053 >= 0) {
												if (level >= -838216226) {
													throw new IllegalStateException();
												}

												// Positions count only when 0 <= x, y < 13312, which
												// is 104 tiles of 128 units and matches the >> 7
												// tile conversion. Actors outside that range leave
												// the projectile unchanged.
												if (npc.x * 1862821053 < 13312) {
													if (level >= -838216226) {
														throw new IllegalStateException();
													}

													if (npc.y * 985421299 >= 0) {
														if (level >= -838216226) {
															throw new IllegalStateException();
														}

														if (npc.y * 985421299 < 13312) {
															if (level >= -838216226) {
																return;
															}

															projectile.sourceX = npc.x * -1644980051;
															projectile.sourceY = npc.y * 27747645;
															projectile.setDestination(projectile.targetX * 1755264033, projectile.targetY * 214178127, projectile.targetZ * -932015863, 538624397 * client.cycle, -98424806);
														}
													}
												}
											}
										}
									} else {
										int index = -(projectile.sourceIndex * -1211907925) - 1;
										Actor actor;
										if (client.localPlayerIndex * 513998151 == index) {
											if (level >= -838216226) {
												return;
											}

											actor = SpriteType.decoderCache;
										} else {
											actor = client.players[index];
										}

										if (actor != null) {
											if (level >= -838216226) {
												throw new IllegalStateException();
											}

											if (actor.x * 1862821053 >= 0 && actor.x * 1862821053 < 13312) {
												if (level >= -838216226) {
													throw new IllegalStateException();
												}

												if (actor.y * 985421299 >= 0) {
													if (level >= -838216226) {
														return;
													}

													if (actor.y * 985421299 < 13312) {
														projectile.sourceX = actor.x * -1644980051;
														projectile.sourceY = actor.y * 27747645;
														projectile.setDestination(projectile.targetX * 1755264033, projectile.targetY * 214178127, projectile.targetZ * -932015863, 538624397 * client.cycle, -2093801314);
													}
												}
											}
										}
									}
								}
							}

							// targetIndex uses the same encoding as sourceIndex. The aim height is
							// the ground height under the target minus heightOffset, read on the
							// projectile's own plane.
							if (projectile.targetIndex * -698893791 > 0) {
								if (level >= -838216226) {
									return;
								}

								ActorNpc npc = client.npcs[projectile.targetIndex * -698893791 - 1];
								if (npc != null) {
									if (level >= -838216226) {
										throw new IllegalStateException();
									}

									if (npc.x * 1862821053 >= 0) {
										if (level >= -838216226) {
											throw new IllegalStateException();
										}

										if (npc.x * 1862821053 < 13312) {
											if (level >= -838216226) {
												throw new IllegalStateException();
											}

											if (npc.y * 985421299 >= 0 && npc.y * 985421299 < 13312) {
												if (level >= -838216226) {
													throw new IllegalStateException();
												}

												projectile.setDestination(npc.x * 1862821053, npc.y * 985421299, GeometryUtil.getTileHeight(npc.x * 1862821053, npc.y * 985421299, projectile.plane * 138730963, (byte) 9) - -1990585513 * projectile.heightOffset, 538624397 * client.cycle, -1626882124);
											}
										}
									}
								}
							}

							if (projectile.targetIndex * -698893791 < 0) {
								if (level >= -838216226) {
									return;
								}

								int index = -(projectile.targetIndex * -698893791) - 1;
								Actor actor;
								if (index == 513998151 * client.localPlayerIndex) {
									actor = SpriteType.decoderCache;
								} else {
									actor = client.players[index];
								}

								if (null != actor) {
									if (level >= -838216226) {
										throw new IllegalStateException();
									}

									if (actor.x * 1862821053 >= 0) {
										if (level >= -838216226) {
											throw new IllegalStateException();
										}

										if (actor.x * 1862821053 < 13312) {
											if (level >= -838216226) {
												throw new IllegalStateException();
											}

											if (actor.y * 985421299 >= 0) {
												if (level >= -838216226) {
													return;
												}

												if (actor.y * 985421299 < 13312) {
													if (level >= -838216226) {
														return;
													}

													projectile.setDestination(actor.x * 1862821053, actor.y * 985421299, GeometryUtil.getTileHeight(actor.x * 1862821053, actor.y * 985421299, projectile.plane * 138730963, (byte) 9) - -1990585513 * projectile.heightOffset, 538624397 * client.cycle, 966557637);
												}
											}
										}
									}
								}
							}

							// Moves the projectile by the graphics cycle count before it is
							// placed, so the scene shows its updated position.
							projectile.advance(-1417865199 * client.graphicsCycle, 141084497);
							// The position is cut to int, and the projectile is placed with size
							// 60 and its own yaw.
							SceneData.scene.addEntity(TransferHelper.pendingCount * -228574189, (int) projectile.x, (int) projectile.y, (int) projectile.z, 60, projectile, projectile.yaw * 1600921187, -1L, false);
						}

						continue;
					}

					if (level >= -838216226) {
						return;
					}
				}

				projectile.unlink();
			}

			ClearRequestTask.processPendingEntries((byte) -89);
			Renderer.setupViewport(x, y, width, height, true, -783899767);
			int viewportX = 1240360395 * client.viewportX;
			int viewportY = -95363373 * client.viewportY;
			int viewportWidth = 320464101 * client.viewportWidth;
			int viewportHeight = -1387919075 * client.viewportHeight;
			// Clips 2D drawing to the viewport rectangle that setupViewport just stored.
			Rasterizer2D.setClip(viewportX, viewportY, viewportX + viewportWidth, viewportHeight + viewportY);
			Rasterizer3DHelper.resetViewport();
			Rasterizer2D.resetDrawState();
			// Pitch is raised to at least minCameraPitch / 256. While pitch shake (slot 4) is
			// active, it is also raised to at least amplitude + 128, so the shake cannot push it
			// below that.
			int pitch = 2121411655 * client.cameraPitchTarget;
			if (client.minCameraPitch * -371524041 / 256 > pitch) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				pitch = -371524041 * client.minCameraPitch / 256;
			}

			if (client.cameraShaking[4]) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				if (client.cameraShakeAmplitude[4] + 128 > pitch) {
					if (level >= -838216226) {
						throw new IllegalStateException();
					}

					pitch = client.cameraShakeAmplitude[4] + 128;
				}
			}

			// The camera follows the local player, also on a frame drawn before a game cycle placed it.
			client.cameraResetPending = true;
			OptionHandler.updateViewport(-472926015);
			// The & 2047 keeps yaw in 0..2047; for example, 2050 becomes 2.
			int yaw = -1007554421 * client.cameraYawTarget & 2047;
			AnimationFrames.updateCameraFocus(NamedEntry.originX * 1621372683, -408656389 * FloorUnderlay.instanceCount, SkeletonData.lastSpecial * -1324166715, pitch, yaw, WorkerPool.computeCameraDistance(pitch, -996502494), viewportHeight, (byte) 4);
			// A smooth camera moves to the targets its focus set, then ends (MapUtils.resetClientState).
			if (client.smoothCameraEnabled) {
				MapUtils.resetClientState(0);
			}
			int renderPlane;
			// Choosing renderPlane, which is passed to scene.draw. If the camera is not locked,
			// findTopPlane decides. With roofs hidden, the current plane is used. If the camera is
			// less than 800 above the ground, the current plane is used when tile flag bit 4 is
			// set and 3 otherwise. Every other case uses 3.
			if (!client.cameraLocked) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				renderPlane = ModelHolder.findTopPlane((byte) -30);
			} else if (ClientPreferences.current.isRoofsHidden(-349982498)) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				renderPlane = TransferHelper.pendingCount * -228574189;
			} else if (GeometryUtil.getTileHeight(WorldMapLabelSize.cameraX * 1050383775, ChatHelper.pendingCount * -1300460723, TransferHelper.pendingCount * -228574189, (byte) 9) - 393989213 * InputHandler.cameraY < 800) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				if ((SceneTileData.tileFlags[TransferHelper.pendingCount * -228574189][1050383775 * WorldMapLabelSize.cameraX >> 7][-1300460723 * ChatHelper.pendingCount >> 7] & 4) != 0) {
					renderPlane = -228574189 * TransferHelper.pendingCount;
				} else {
					renderPlane = 3;
				}
			} else {
				renderPlane = 3;
			}

			// Camera values are saved before shake is added, then restored after drawing, so the
			// shake offsets do not build up from frame to frame.
			int savedCameraX = 1050383775 * WorldMapLabelSize.cameraX;
			int savedCameraY = 393989213 * InputHandler.cameraY;
			int savedCameraZ = -1300460723 * ChatHelper.pendingCount;
			int savedPitch = NameComparator.pendingCount * -541858281;
			int savedYaw = AnimationState.cameraYaw * 1993161155;

			// Camera shake: random jitter plus a sine wave per axis, undone after drawing
			for (int shakeIndex = 0; shakeIndex < 5; ++shakeIndex) {
				if (level >= -838216226) {
					return;
				}

				if (client.cameraShaking[shakeIndex]) {
					if (level >= -838216226) {
						throw new IllegalStateException();
					}

					// The offset is a random part in [-jitter, jitter + 1) plus sin(cycle * speed
					// / 100) * amplitude, cut to int. For example, with jitter 0, amplitude 10,
					// cycle 50 and speed 100, sin(50) is about -0.26, which gives -2. Slots 0, 1
					// and 2 move camera x, y and z, slot 3 moves yaw (wrapped to 0..2047) and slot
					// 4 moves pitch.
					int shakeOffset = (int) ((double) (Math.random() * (double) (client.cameraShakeJitter[shakeIndex] * 2 + 1) - (double) client.cameraShakeJitter[shakeIndex]) + Math.sin((double) ((double) client.cameraShakeCycle[shakeIndex] * ((double) client.cameraShakeSpeed[shakeIndex] / 100.0D))) * (double) client.cameraShakeAmplitude[shakeIndex]);
					if (shakeIndex == 0) {
						if (level >= -838216226) {
							throw new IllegalStateException();
						}

						WorldMapLabelSize.cameraX += shakeOffset * -463059361;
					}

					if (shakeIndex == 1) {
						if (level >= -838216226) {
							throw new IllegalStateException();
						}

						InputHandler.cameraY += shakeOffset * -4429835;
					}

					if (2 == shakeIndex) {
						if (level >= -838216226) {
							throw new IllegalStateException();
						}

						ChatHelper.pendingCount += shakeOffset * 772777349;
					}

					if (3 == shakeIndex) {
						if (level >= -838216226) {
							throw new IllegalStateException();
						}

						AnimationState.cameraYaw = (1993161155 * AnimationState.cameraYaw + shakeOffset & 2047) * 859471595;
					}

					if (4 == shakeIndex) {
						if (level >= -838216226) {
							throw new IllegalStateException();
						}

						NameComparator.pendingCount += 1699328423 * shakeOffset;
						client.onCameraPitchChanged(-1);
						// A shaken pitch below 128 or above 383 is reset to a fixed value, and the
						// pitch-change hook runs again.
						if (NameComparator.pendingCount * -541858281 < 128) {
							if (level >= -838216226) {
								throw new IllegalStateException();
							}

							NameComparator.pendingCount = -1529293952;
							client.onCameraPitchChanged(-1);
						}

						if (NameComparator.pendingCount * -541858281 > 383) {
							if (level >= -838216226) {
								throw new IllegalStateException();
							}

							NameComparator.pendingCount = -1992242983;
							client.onCameraPitchChanged(-1);
						}
					}
				}
			}

			// Picking uses the last press position while a button is recorded, and the current
			// mouse position otherwise.
			int mouseX = InputHandler.mouseX * -1117338649;
			int mouseY = InputHandler.mouseY * -1799863503;
			if (0 != InputHandler.lastButton * 587975755) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				mouseX = InputHandler.lastPressedX * -490779059;
				mouseY = 859258345 * InputHandler.lastPressedY;
			}

			// Only a point inside the viewport turns on culling at viewport-relative coordinates.
			// For example, mouse x 300 with viewportX 4 gives targetX 296. Any other point turns
			// culling off.
			if (mouseX >= viewportX) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				if (mouseX < viewportWidth + viewportX && mouseY >= viewportY) {
					if (level >= -838216226) {
						return;
					}

					if (mouseY < viewportHeight + viewportY) {
						if (level >= -838216226) {
							throw new IllegalStateException();
						}

						int relativeX = mouseX - viewportX;
						int relativeY = mouseY - viewportY;
						ViewportCulling.targetX = relativeX * 47655331;
						ViewportCulling.targetY = relativeY * -1253226473;
						ViewportCulling.enabled = true;
						ViewportCulling.rotation = 0;
						ViewportCulling.boundsReady = false;
					} else {
						ViewportCulling.enabled = false;
						ViewportCulling.rotation = 0;
					}
				} else {
					ViewportCulling.enabled = false;
					ViewportCulling.rotation = 0;
				}
			} else {
				ViewportCulling.enabled = false;
				ViewportCulling.rotation = 0;
			}

			PreLoader.pollTasks(2108506186);
			client.clearColorBuffer(viewportX, viewportY, viewportWidth, viewportHeight, 0);
			PreLoader.pollTasks(356450354);
			// The current pixel count is saved and written back into renderState.zoom after the
			// scene draw, so viewportZoom applies to this draw only.
			int savedZoom = Rasterizer3DHelper.getPixelCount();
			Rasterizer3DHelper.setTextureMode(UrlRequest.clientInstance.renderFlag);
			Rasterizer3DHelper.renderState.zoom = client.viewportZoom * 1263846625;
			// Draws with the shaken camera values, which are restored below.
			SceneData.scene.draw(WorldMapLabelSize.cameraX * 1050383775, InputHandler.cameraY * 393989213, -1300460723 * ChatHelper.pendingCount, NameComparator.pendingCount * -541858281, AnimationState.cameraYaw * 1993161155, renderPlane);
			Rasterizer3DHelper.setTextureMode(false);
			if (client.showOverlay) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				Rasterizer2D.drawOverlay();
			}

			Rasterizer3DHelper.renderState.zoom = savedZoom;
			PreLoader.pollTasks(449132180);
			SceneData.scene.clearTempObjects();
			CacheDirs.drawOverheads(viewportX, viewportY, viewportWidth, viewportHeight, (byte) 32);
			SafeRef.renderMinimapMarker(viewportX, viewportY, -1553306645);
			((TextureCache) Rasterizer3DHelper.renderState.textureLoader).animate(client.graphicsCycle * -1417865199, 1061631271);
			ReflectionCodec.checkRegion(viewportX, viewportY, viewportWidth, viewportHeight, -873724081);
			WorldMapLabelSize.cameraX = savedCameraX * -463059361;
			InputHandler.cameraY = savedCameraY * -4429835;
			ChatHelper.pendingCount = savedCameraZ * 772777349;
			NameComparator.pendingCount = savedPitch * 1699328423;
			client.onCameraPitchChanged(-1);
			AnimationState.cameraYaw = savedYaw * 859471595;
			// Loading ends once the shared worker has nothing queued. While it continues, the
			// drawn view is cleared again and the loading text is shown over it.
			if (client.isLoading) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				if (DeferredFlush.sharedWorker.countQueued(true, false, -1156290683) == 0) {
					if (level >= -838216226) {
						return;
					}

					client.isLoading = false;
				}
			}

			if (client.isLoading) {
				if (level >= -838216226) {
					throw new IllegalStateException();
				}

				client.clearColorBuffer(viewportX, viewportY, viewportWidth, viewportHeight, 0);
				drawLabel(MenuOption.loadingText, false, 910419653);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kp.ix(" + ')');
		}
	}

	/**
	 * Does nothing unless showLoadingMessages is set. Otherwise it draws a black box with a white
	 * border at the top left, with 4 px padding around text that is at most 250 px wide. For
	 * example, text 100 wide and 2 lines tall (26) gives a box at (6, 6) sized 108 by 34. Any
	 * guard fires when level equals -1335699439.
	 */
	static final void drawLabel(String message, boolean redrawAll, int level) {
		try {
			if (!client.showLoadingMessages) {
				if (level == -1335699439) {
					throw new IllegalStateException();
				}

			} else {
				int padding = 4;
				int x = 6 + padding;
				int y = padding + 6;
				int width = ScriptOps2.activeState.lineWidth(message, 250);
				int height = 13 * ScriptOps2.activeState.lineCount(message, 250);
				Rasterizer2D.fillRectangle(x - padding, y - padding, padding + (padding + width), padding + (height + padding), 0);
				Rasterizer2D.drawRectangle(x - padding, y - padding, padding + (padding + width), padding + (height + padding), 16777215);
				ScriptOps2.activeState.drawLines(message, x, y, width, height, 16777215, -1, 1, 1, 0);
				// The padded box is passed to markOverlaps, while the widget loop below tests only
				// the unpadded text area.
				OfferWorldComparator.markOverlaps(x - padding, y - padding, padding + (padding + width), padding + (height + padding), -1585069190);
				// Either everything is redrawn from (0, 0), or only the root widgets overlapping
				// the label are flagged. The overlap test uses strict inequalities, so a widget
				// that only touches an edge is not flagged.
				if (redrawAll) {
					if (level == -1335699439) {
						throw new IllegalStateException();
					}

					ReverseRankComparator.sharedHelper.draw(0, 0, -282075195);
				} else {
					int startX = x;
					int startY = y;
					int maxX = width;
					int maxY = height;

					// Mark every root widget overlapping the label for redraw
					for (int idx = 0; idx < -1439005657 * client.rootWidgetCount; ++idx) {
						if (level == -1335699439) {
							return;
						}

						if (client.rootWidgetWidths[idx] + client.rootWidgetXs[idx] > startX) {
							if (level == -1335699439) {
								throw new IllegalStateException();
							}

							if (client.rootWidgetXs[idx] < startX + maxX) {
								if (level == -1335699439) {
									throw new IllegalStateException();
								}

								if (client.rootWidgetYs[idx] + client.rootWidgetHeights[idx] > startY) {
									if (level == -1335699439) {
										throw new IllegalStateException();
									}

									if (client.rootWidgetYs[idx] < maxY + startY) {
										if (level == -1335699439) {
											throw new IllegalStateException();
										}

										client.rootWidgetRedraw[idx] = true;
									}
								}
							}
						}
					}

				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kp.ia(" + ')');
		}
	}

	/**
	 * Returns the same order as allSectionTypes, in a new array.
	 */
	static MapSectionType[] copyValues() {
		return new MapSectionType[]{NONE, MIDDLE, BOTTOM, TOP};
	}
}
