/*
 * Supplies named threads through the ThreadFactory interface, and walks widget arrays once per
 * client pass to turn mouse, key and change-counter state into clicks, menu entries, drag records
 * and queued ScriptEvent objects. The thread methods wrap the given Runnable in a new Thread with
 * a fixed name. drawEntities reads input from InputHandler, client.keyHandler and KeyState. It
 * writes shared fields such as client.clickedWidgetVisible, client.dragTargetWidget,
 * NameCodec.activeWidget and TooltipState.hoveredWidget, and appends events to
 * client.scriptEvents, client.lateScriptEvents and client.timerScriptEvents for later execution.
 * It recurses into itself for container widgets, so one call on the root array covers the whole
 * nested tree.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Keeps no per-instance state, so one instance can hand out threads to any number of callers.
 */
final class MayaAnimThreadFactory implements ThreadFactory {
	static final int VALUE_37 = 37;
	static final int VALUE_2 = 2;
	static final int VALUE_3 = 3;

	/**
	 * Builds the same thread as newThread but without the exception wrapping; it is a plain helper
	 * outside the ThreadFactory contract.
	 */
	public Thread createThread(Runnable r) {
		return new Thread(r, "OSRS Maya Anim Load");
	}

	@Override
	public Thread newThread(Runnable r) {
		// A RuntimeException from the Thread constructor is rethrown as whatever
		// Cp1252Codec.wrapException returns, carrying a label string that names this method.
		try {
			return new Thread(r, "OSRS Maya Anim Load");
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("ha.newThread(").append(')').toString());
		}
	}

	/**
	 * Processes mouse, keyboard and script events for the widgets under the given parent,
	 * recursing into child layers and sub-interfaces.
	 */
	static final void drawEntities(Widget2[] widgets, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, byte flag) {
		// A call with flag equal to 1 leaves at the first check it reaches, either by returning or
		// by throwing IllegalStateException. Both recursive calls below pass other values (86 and
		// -42), so nested passes run the full body.
		try {
			// Widgets are handled in array order. For each one the steps run as: filter, model or
			// text refresh, clip rectangle, key bindings, mouse and script events, then recursion
			// for containers. Because of that order, a later widget overwrites shared fields such
			// as NameCodec.activeWidget or client.dragTargetWidget that an earlier one set.
			for (int index = 0; index < widgets.length; ++index) {
				if (flag == 1)
					return;
				Widget2 widget = widgets[index];
				// Only widgets whose stored parent id equals parentId are processed, and null
				// entries are skipped. This lets the same flat array be scanned once per parent
				// layer during recursion.
				if (null == widget || widget.parentId * 1666791179 != parentId) {
					if (flag == 1)
						throw new IllegalStateException();
					continue;
				}
				// A widget with no input handlers and zero flags is skipped, unless it is the
				// current clicked-widget parent. That parent must still be visited so its screen
				// position can be recorded further down.
				if (!widget.hasInputHandlers(-416129584)) {
					if (flag == 1)
						throw new IllegalStateException();
					if (WidgetFlags.getFlags(widget, (byte) 80) == 0) {
						if (flag == 1)
							throw new IllegalStateException();
						if (widget != client.clickedWidgetParent) {
							if (flag == 1)
								throw new IllegalStateException();
							continue;
						}
					}
				}
				// Hidden IF3 widgets are skipped. Older widgets are only checked for hiding when
				// their type value is 0, the container type recursed into below, and only when
				// they are not NameCodec.activeWidget. So the active widget keeps being processed
				// even while hidden.
				if (widget.isIf3) {
					if (WidgetVisibility.isHidden(widget, -265023579))
						continue;
				} else if (0 == widget.type * 569638281) {
					if (flag == 1)
						throw new IllegalStateException();
					if (widget != NameCodec.activeWidget) {
						if (flag == 1)
							throw new IllegalStateException();
						if (WidgetVisibility.isHidden(widget, 1177221021)) {
							if (flag == 1)
								return;
							continue;
						}
					}
				}
				// A type 11 widget refreshes its model from the shared cache. When that reports a
				// change and the widget also needs revalidation, the widget is marked dirty, its
				// children are laid out again and a content property is copied across. An onUpdate
				// script is queued after every successful update, whether or not revalidation
				// happened.
				if (11 == widget.type * 569638281) {
					if (widget.updateModel(EntryTable.sharedCache, EntityMovement.sharedEffects, (byte) 95)) {
						if (flag == 1)
							throw new IllegalStateException();
						if (widget.needsRevalidate(-1720194513)) {
							if (flag == 1)
								throw new IllegalStateException();
							WorldMapData.markWidgetDirty(widget, (byte) -96);
							WidgetLayout.revalidate(widget.children, widget, true, -1781896335);
							widget.getContent(18029465).getModel((byte) -37).setProperty(3, widget.getContent(2143092725).getPropertyValue(2096968878), -232954403);
						}
						if (null != widget.onUpdate) {
							if (flag == 1)
								throw new IllegalStateException();
							ScriptEvent event = new ScriptEvent();
							event.sourceNode = widget;
							event.arguments = widget.onUpdate;
							client.scriptEvents.addLast(event);
						}
					}
				} else if (12 == 569638281 * widget.type && widget.updateText(EntryTable.sharedCache, 2146102739)) {
					if (flag == 1)
						throw new IllegalStateException();
					WorldMapData.markWidgetDirty(widget, (byte) -64);
				}
				// The screen origin is the widget's own offset plus the offset passed in by the
				// parent, which already has the parent's scroll subtracted.
				int x = 421411335 * widget.x + offsetX;
				int y = 429087407 * widget.y + offsetY;
				int right;
				int top;
				int bottom;
				int left;
				// Type 9 widgets may have a negative width or height, so the end points are put in
				// order before clipping. Both ends then grow by one so the far edge is included.
				// Example: x 100 and width -20 give start 80 and end 100, then end becomes 101.
				if (widget.type * 569638281 == 9) {
					if (flag == 1)
						throw new IllegalStateException();
					int startX = x;
					int startY = y;
					int endX = x + widget.width * 1338661573;
					int endY = y + -209931135 * widget.height;
					if (endX < startX) {
						if (flag == 1)
							throw new IllegalStateException();
						int swap = startX;
						startX = endX;
						endX = swap;
					}
					if (endY < startY) {
						if (flag == 1)
							throw new IllegalStateException();
						int swap = startY;
						startY = endY;
						endY = swap;
					}
					endX++;
					endY++;
					// The visible rectangle is the intersection with the parent clip: left and top
					// take the larger value, right and bottom the smaller. Example: start 80 with
					// clipLeft 90 gives left 90. The result can be empty, with left at or past
					// right.
					if (startX > clipLeft) {
						if (flag == 1)
							throw new IllegalStateException();
						left = startX;
					} else {
						left = clipLeft;
					}
					if (startY > clipTop) {
						if (flag == 1)
							throw new IllegalStateException();
						top = startY;
					} else {
						top = clipTop;
					}
					if (endX < clipRight) {
						if (flag == 1)
							throw new IllegalStateException();
						right = endX;
					} else {
						right = clipRight;
					}
					if (endY < clipBottom) {
						if (flag == 1)
							throw new IllegalStateException();
						bottom = endY;
					} else {
						bottom = clipBottom;
					}
				} else {
					// Other types span x to x+width with no swap and no extra pixel. Example: x
					// 50, width 30 and clipRight 70 give right 70.
					int endX = x + 1338661573 * widget.width;
					int endY = y + -209931135 * widget.height;
					left = x > clipLeft ? x : clipLeft;
					if (y > clipTop) {
						if (flag == 1)
							throw new IllegalStateException();
						top = y;
					} else {
						top = clipTop;
					}
					if (endX < clipRight) {
						if (flag == 1)
							throw new IllegalStateException();
						right = endX;
					} else {
						right = clipRight;
					}
					bottom = endY < clipBottom ? endY : clipBottom;
				}
				// Records the screen origin of the clicked widget and marks it as seen during this
				// pass.
				if (widget == client.clickedWidget) {
					if (flag == 1)
						return;
					client.clickedWidgetVisible = true;
					client.clickedWidgetX = x * -1501079449;
					client.clickedWidgetY = y * -938939205;
				}

				// keysActive decides whether this widget's key bindings are tested further down.
				// Mode 0 enables every widget with key bindings. Mode 2 enables only widgets whose
				// id has upper 16 bits equal to keyBindingTarget, and mode 3 only an exact id
				// match. Any other mode leaves it false.
				boolean keysActive = false;
				if (widget.hasKeyBindings) {
					if (flag == 1)
						throw new IllegalStateException();
					switch (client.keyBindingMode * 505783049) {
						case 0:
							keysActive = true;
							break;
						case 2:
							if (client.keyBindingTarget * 1873470081 == -888813315 * widget.id >>> 16) {
								if (flag == 1)
									return;
								keysActive = true;
							}
							break;
						case 3:
							if (client.keyBindingTarget * 1873470081 == -888813315 * widget.id) {
								if (flag == 1)
									throw new IllegalStateException();
								keysActive = true;
							}
							break;
						default:
							break;
					}
				}

				// An IF3 widget without active keys whose clipped rectangle is empty (left >=
				// right or top >= bottom) is skipped entirely, because no mouse test can hit it.
				// Widgets with active keys are kept so their bindings still run when scrolled out
				// of view.
				if (!keysActive && widget.isIf3) {
					if (flag == 1)
						throw new IllegalStateException();
					if (left >= right)
						continue;
					if (flag == 1)
						return;
					if (top >= bottom) {
						if (flag == 1)
							throw new IllegalStateException();
						continue;
					}
				}

				if (widget.isIf3) {
					if (flag == 1)
						throw new IllegalStateException();
					// A noClickThrough IF3 widget under the live mouse blocks input for widgets
					// handled before it. Queued drag-enabled events are removed and their widgets'
					// containsMouse cleared, TaggedEntry.flushQueue runs, the clicked widget and
					// its parent are dropped when pageCount is zero, and resetLoginState runs when
					// no menu is open.
					if (widget.noClickThrough) {
						if (flag == 1)
							return;
						if (InputHandler.mouseX * -1117338649 >= left) {
							if (flag == 1)
								throw new IllegalStateException();
							if (InputHandler.mouseY * -1799863503 >= top && InputHandler.mouseX * -1117338649 < right) {
								if (flag == 1)
									throw new IllegalStateException();
								if (-1799863503 * InputHandler.mouseY < bottom) {
									for (ScriptEvent event = (ScriptEvent) client.scriptEvents.first(); event != null; event = (ScriptEvent) client.scriptEvents.next()) {
										if (flag == 1)
											throw new IllegalStateException();
										if (event.dragEnabled) {
											if (flag == 1)
												return;
											event.unlink();
											event.sourceNode.containsMouse = false;
										}
									}

									TaggedEntry.flushQueue(-590875818);
									if (TextOption.pageCount * 1418007055 == 0) {
										if (flag == 1)
											throw new IllegalStateException();
										client.clickedWidget = null;
										client.clickedWidgetParent = null;
									}

									if (!client.isMenuOpen) {
										LazyResource.resetLoginState((byte) 104);
									}
								}
							}
						}
					} else if (widget.noScrollThrough) {
						if (flag == 1)
							throw new IllegalStateException();
						if (InputHandler.mouseX * -1117338649 >= left) {
							if (flag == 1)
								throw new IllegalStateException();
							if (InputHandler.mouseY * -1799863503 >= top) {
								if (flag == 1)
									throw new IllegalStateException();
								if (-1117338649 * InputHandler.mouseX < right) {
									if (flag == 1)
										throw new IllegalStateException();
									if (-1799863503 * InputHandler.mouseY < bottom) {
										for (ScriptEvent event = (ScriptEvent) client.scriptEvents.first(); null != event; event = (ScriptEvent) client.scriptEvents.next()) {
											if (event.dragEnabled && event.arguments == event.sourceNode.onScroll) {
												if (flag == 1)
													throw new IllegalStateException();
												event.unlink();
											}
										}
									}
								}
							}
						}
					}
				}

				// the last press position is used while a button click is pending
				int pointerX = -1117338649 * InputHandler.mouseX;
				int pointerY = InputHandler.mouseY * -1799863503;
				// A nonzero lastButton means a press was recorded. The press point then replaces
				// the live mouse point, so the hit test and the menu calls below use where the
				// press happened rather than where the mouse has moved since.
				if (0 != 587975755 * InputHandler.lastButton) {
					if (flag == 1)
						return;
					pointerX = InputHandler.lastPressedX * -490779059;
					pointerY = 859258345 * InputHandler.lastPressedY;
				}

				// hit is true when the pointer lies in the half-open rectangle: left and top
				// inclusive, right and bottom exclusive. With left 90 and right 101, x 100 hits
				// and x 101 misses.
				boolean hit;
				if (pointerX >= left) {
					if (flag == 1)
						throw new IllegalStateException();
					if (pointerY >= top) {
						if (flag == 1)
							return;
						if (pointerX < right && pointerY < bottom) {
							if (flag == 1)
								throw new IllegalStateException();
							hit = true;
						} else {
							hit = false;
						}
					} else {
						hit = false;
					}
				} else {
					hit = false;
				}

				boolean mouseInside = hit;
				// contentType 1337 hands the pointer and clipped origin to processMenuActions, but
				// only when the scene menu is enabled, no menu is open and the pointer hit.
				// contentType 1338 goes to handleMinimapClick with the unclipped origin. Every
				// other value takes the general path below.
				if (-753412249 * widget.contentType == 1337) {
					if (flag == 1)
						throw new IllegalStateException();
					if (!client.sceneMenuDisabled) {
						if (flag == 1)
							throw new IllegalStateException();
						if (!client.isMenuOpen) {
							if (flag == 1)
								return;
							if (mouseInside) {
								if (flag == 1)
									return;
								ExperienceTable.processMenuActions(pointerX, pointerY, left, top, (byte) -9);
							}
						}
					}
				} else if (-753412249 * widget.contentType == 1338) {
					if (flag == 1)
						throw new IllegalStateException();
					UrlRequest.handleMinimapClick(widget, x, y, 881116646);
				} else {
					// The world map hover update uses the live mouse position, not the press
					// point, together with the pointer hit result and the full unclipped bounds.
					if (1400 == -753412249 * widget.contentType) {
						if (flag == 1)
							throw new IllegalStateException();
						WorldMapHolder.manager.updateHover(InputHandler.mouseX * -1117338649, InputHandler.mouseY * -1799863503, mouseInside, x, y, widget.width * 1338661573, -209931135 * widget.height, 1150921474);
					}

					// Menu options are added only while no menu is open and the pointer hit.
					// contentType 1400 widgets get their entries from the world map manager
					// instead of WidgetInput.addMenuOptions.
					if (!client.isMenuOpen) {
						if (flag == 1)
							throw new IllegalStateException();
						if (mouseInside) {
							if (flag == 1)
								throw new IllegalStateException();
							if (widget.contentType * -753412249 == 1400) {
								if (flag == 1)
									throw new IllegalStateException();
								WorldMapHolder.manager.addMenuEntries(x, y, 1338661573 * widget.width, widget.height * -209931135, pointerX, pointerY, 1753284485);
							} else {
								WidgetInput.addMenuOptions(widget, -2147357601);
							}
						}
					}

					if (keysActive) {
						if (flag == 1)
							throw new IllegalStateException();
						// Each binding slot keyIndex has a list of key codes, a modifier byte per
						// code, a repeat rate and an initial delay. keyNextCycles holds the client
						// cycle before which the slot may not fire again.
						for (int keyIndex = 0; keyIndex < widget.keyCodes.length; ++keyIndex) {
							if (flag == 1)
								return;
							boolean bound = false;
							boolean triggered = false;
							// A slot with a null code list never binds, so its next cycle is reset
							// to 0 further down.
							if (!bound && null != widget.keyCodes[keyIndex]) {
								for (int codeIndex = 0; codeIndex < widget.keyCodes[keyIndex].length; ++codeIndex) {
									if (flag == 1)
										throw new IllegalStateException();
									// Held keys count only once keyNextCycles exists, which
									// happens after any slot of this widget has fired. Before
									// that, only a fresh press reported by KeyState.wasPressed can
									// trigger a slot.
									boolean keyDown = false;
									if (widget.keyNextCycles != null) {
										if (flag == 1)
											return;
										keyDown = client.keyHandler.isKeyDown(widget.keyCodes[keyIndex][codeIndex], (short) 16384);
									}

									if (!KeyState.wasPressed(widget.keyCodes[keyIndex][codeIndex], 1129926855)) {
										if (flag == 1)
											throw new IllegalStateException();
										if (!keyDown) {
											continue;
										}
										if (flag == 1)
											throw new IllegalStateException();
									}

									// Once a code is pressed or held, the slot counts as bound
									// even if timing or modifiers then stop it. A next cycle still
									// in the future ends the code scan for this slot without
									// triggering, and the stored cycle is kept.
									bound = true;
									if (null != widget.keyNextCycles) {
										if (flag == 1)
											return;
										if (widget.keyNextCycles[keyIndex] > 538624397 * client.cycle) {
											break;
										}
										if (flag == 1)
											throw new IllegalStateException();
									}

									// Modifier bits: 8 requires that none of key codes 86, 82 and
									// 81 is held; 2 requires 86, 1 requires 82 and 4 requires 81.
									// A failed test moves on to the slot's next code. Example:
									// bits 3 need both 86 and 82 down.
									byte modifiers = widget.keyModifiers[keyIndex][codeIndex];
									if (modifiers != 0) {
										if (flag == 1)
											throw new IllegalStateException();
										if ((modifiers & 8) != 0) {
											if (flag == 1)
												throw new IllegalStateException();
											if (client.keyHandler.isKeyDown(86, (short) 16384)) {
												continue;
											}
											if (flag == 1)
												throw new IllegalStateException();
											if (client.keyHandler.isKeyDown(82, (short) 16384)) {
												continue;
											}
											if (client.keyHandler.isKeyDown(81, (short) 16384)) {
												if (flag == 1)
													throw new IllegalStateException();
												continue;
											}
										}

										if (0 != (modifiers & 2)) {
											if (flag == 1)
												return;
											if (!client.keyHandler.isKeyDown(86, (short) 16384)) {
												if (flag == 1)
													throw new IllegalStateException();
												continue;
											}
										}

										if ((modifiers & 1) != 0) {
											if (flag == 1)
												throw new IllegalStateException();
											if (!client.keyHandler.isKeyDown(82, (short) 16384)) {
												if (flag == 1)
													throw new IllegalStateException();
												continue;
											}
										}

										if ((modifiers & 4) != 0) {
											if (flag == 1)
												return;
											if (!client.keyHandler.isKeyDown(81, (short) 16384)) {
												if (flag == 1)
													throw new IllegalStateException();
												continue;
											}
										}
									}

									// All checks passed: the slot triggers and skips its remaining
									// codes.
									triggered = true;
									break;
								}
							}

							if (triggered) {
								if (flag == 1)
									return;
								// Slots 0 to 9 invoke widget actions 1 to 10 with the widget id,
								// child index and item id. Slot 10 selects the widget as a spell
								// target, storing its trimmed action text (or the default text
								// when that is null) and its spellName followed by a colour tag.
								// Later slots only update their timing.
								if (keyIndex < 10) {
									Archive.invokeWidgetAction(keyIndex + 1, -888813315 * widget.id, widget.childIndex * 1782099365, widget.itemId * -599119121, "", -178003947);
								} else if (keyIndex == 10) {
									if (flag == 1)
										throw new IllegalStateException();
									ArchiveType.resetSelection((byte) -124);
									IntStack.selectSpell(widget.id * -888813315, 1782099365 * widget.childIndex, TileOrientation.extractBitfield(WidgetFlags.getFlags(widget, (byte) 96), -2054843409), widget.itemId * -599119121, 1697209710);
									client.selectedSpellActionName = AbstractRecord.getTrimmedText(widget, 1764004105);
									if (client.selectedSpellActionName == null) {
										client.selectedSpellActionName = MenuOption.defaultActionText;
									}

									client.selectedSpellName = widget.spellName + SessionManager.colorTag(16777215, 953522045);
								}

								// The timing arrays are sized to the number of binding slots on
								// the first trigger. A nonzero rate schedules the next allowed
								// cycle, and a first fire also adds the initial delay. Example:
								// cycle 1000, rate 5 and delay 20 store 1025; the fire at 1025
								// then stores 1030. A zero rate stores Integer.MAX_VALUE, so the
								// slot fires once until its keys are released.
								int repeatRate = widget.keyRepeatRates[keyIndex];
								if (null == widget.keyNextCycles) {
									if (flag == 1)
										return;
									widget.keyNextCycles = new int[widget.keyCodes.length];
								}

								if (null == widget.keyInitialDelays) {
									if (flag == 1)
										throw new IllegalStateException();
									widget.keyInitialDelays = new int[widget.keyCodes.length];
								}

								if (repeatRate != 0) {
									if (flag == 1)
										throw new IllegalStateException();
									if (widget.keyNextCycles[keyIndex] == 0) {
										if (flag == 1)
											throw new IllegalStateException();
										widget.keyNextCycles[keyIndex] = repeatRate + 538624397 * client.cycle + widget.keyInitialDelays[keyIndex];
									} else {
										widget.keyNextCycles[keyIndex] = 538624397 * client.cycle + repeatRate;
									}
								} else {
									widget.keyNextCycles[keyIndex] = Integer.MAX_VALUE;
								}
							}

							// A slot with no key pressed or held has its next cycle cleared to 0.
							// The next press then fires at once and is treated as a first fire,
							// with the initial delay applied again.
							if (!bound) {
								if (flag == 1)
									throw new IllegalStateException();
								if (null != widget.keyNextCycles) {
									if (flag == 1)
										return;
									widget.keyNextCycles[keyIndex] = 0;
								}
							}
						}
					}

					// IF3 mouse state is computed three ways: hovered tests the live mouse, held
					// tests the current button with the live mouse, and clicked tests the recorded
					// press button at the press point.
					if (widget.isIf3) {
						if (flag == 1)
							throw new IllegalStateException();
						boolean hovered;
						if (InputHandler.mouseX * -1117338649 >= left) {
							if (flag == 1)
								throw new IllegalStateException();
							if (-1799863503 * InputHandler.mouseY >= top) {
								if (flag == 1)
									throw new IllegalStateException();
								if (-1117338649 * InputHandler.mouseX < right) {
									if (flag == 1)
										throw new IllegalStateException();
									if (-1799863503 * InputHandler.mouseY < bottom) {
										hovered = true;
									} else {
										hovered = false;
									}
								} else {
									hovered = false;
								}
							} else {
								hovered = false;
							}
						} else {
							hovered = false;
						}

						// held needs button 1 down, or button 4 while middleMouseCamera is off,
						// plus the live mouse inside the clipped rectangle.
						boolean held = false;
						heldCheck: {
							if (InputHandler.currentButton * 435371743 != 1) {
								if (flag == 1)
									throw new IllegalStateException();
								if (PlayerState.middleMouseCamera) {
									break heldCheck;
								}
								if (flag == 1)
									return;
								if (InputHandler.currentButton * 435371743 != 4) {
									break heldCheck;
								}
								if (flag == 1)
									throw new IllegalStateException();
							}
							if (hovered) {
								held = true;
							}
						}

						// clicked applies the same button rule to lastButton and tests
						// lastPressedX/Y against the rectangle instead of the live mouse.
						boolean clicked = false;
						clickCheck: {
							if (InputHandler.lastButton * 587975755 != 1) {
								if (flag == 1)
									throw new IllegalStateException();
								if (PlayerState.middleMouseCamera) {
									break clickCheck;
								}
								if (flag == 1)
									throw new IllegalStateException();
								if (587975755 * InputHandler.lastButton != 4) {
									break clickCheck;
								}
								if (flag == 1)
									throw new IllegalStateException();
							}
							if (InputHandler.lastPressedX * -490779059 >= left && 859258345 * InputHandler.lastPressedY >= top) {
								if (flag == 1)
									return;
								if (-490779059 * InputHandler.lastPressedX < right) {
									if (flag == 1)
										throw new IllegalStateException();
									if (859258345 * InputHandler.lastPressedY < bottom) {
										clicked = true;
									}
								}
							}
						}

						if (clicked) {
							if (flag == 1)
								throw new IllegalStateException();
							// click receives the press point relative to the widget origin.
							// Example: a press at 130 with x 100 gives 30.
							WidgetInput.click(widget, InputHandler.lastPressedX * -490779059 - x, InputHandler.lastPressedY * 859258345 - y, 1725517927);
						}

						// A draggable widget gets a RasterSpec of kind 0 on press and kind 1 while
						// held. Both carry the live mouse relative to the origin and are appended
						// to client.widgetInputEvents.
						if (widget.isDraggable(910829820)) {
							if (flag == 1)
								throw new IllegalStateException();
							if (clicked) {
								if (flag == 1)
									throw new IllegalStateException();
								client.widgetInputEvents.addLast(new RasterSpec(0, -1117338649 * InputHandler.mouseX - x, InputHandler.mouseY * -1799863503 - y, widget));
							}

							if (held) {
								if (flag == 1)
									return;
								client.widgetInputEvents.addLast(new RasterSpec(1, InputHandler.mouseX * -1117338649 - x, InputHandler.mouseY * -1799863503 - y, widget));
							}
						}

						// The world map receives the pointer point and whether the hold and the
						// press happened while the mouse was over this widget.
						if (-753412249 * widget.contentType == 1400) {
							WorldMapHolder.manager.handleMouse(pointerX, pointerY, hovered & held, hovered & clicked, (byte) 93);
						}

						// While another widget is being dragged, a hovered widget whose flags pass
						// isFlagSet becomes the drag target. Later matches in the pass replace
						// earlier ones.
						if (client.clickedWidget != null && widget != client.clickedWidget) {
							if (flag == 1)
								return;
							if (hovered) {
								if (flag == 1)
									return;
								if (WorldMapSection2.isFlagSet(WidgetFlags.getFlags(widget, (byte) 115), -1993046278)) {
									if (flag == 1)
										throw new IllegalStateException();
									client.dragTargetWidget = widget;
								}
							}
						}

						// Records the clicked-widget parent's origin for this pass, in the same
						// way as the clicked widget above.
						if (widget == client.clickedWidgetParent) {
							client.clickedParentVisible = true;
							client.clickedParentX = 25960745 * x;
							client.clickedParentY = y * -1950482563;
						}

						// The script events below are built only for widgets with hasListener set.
						// Scroll events carry the wheel rotation in mouseY and are queued before
						// the mouse state is cleared. As a result, scrolling still works during a
						// drag or with a menu open.
						if (widget.hasListener) {
							if (flag == 1)
								throw new IllegalStateException();
							if (hovered) {
								if (flag == 1)
									throw new IllegalStateException();
								if (0 != client.mouseWheelRotation * -196122999 && widget.onScroll != null) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.dragEnabled = true;
									event.sourceNode = widget;
									event.mouseY = client.mouseWheelRotation * -1644024089;
									event.arguments = widget.onScroll;
									client.scriptEvents.addLast(event);
								}
							}

							// While a widget is dragged, or while a menu is open, hover, hold and
							// press are all treated as false. A widget that was clicked or hovered
							// therefore gets its release and leave events.
							if (null == client.clickedWidget) {
								if (flag == 1)
									throw new IllegalStateException();
								if (client.isMenuOpen) {
									clicked = false;
									held = false;
									hovered = false;
								}
							} else {
								clicked = false;
								held = false;
								hovered = false;
							}

							// isClicked latches on a press and drives the click sequence. onClick
							// fires once at the press point, onClickRepeat fires on every held
							// pass, and onRelease fires once when the hold ends, on
							// lateScriptEvents.
							if (!widget.isClicked) {
								if (flag == 1)
									return;
								if (clicked) {
									widget.isClicked = true;
									if (widget.onClick != null) {
										ScriptEvent event = new ScriptEvent();
										event.dragEnabled = true;
										event.sourceNode = widget;
										event.mouseX = (-490779059 * InputHandler.lastPressedX - x) * 599536279;
										event.mouseY = -819425809 * (859258345 * InputHandler.lastPressedY - y);
										event.arguments = widget.onClick;
										client.scriptEvents.addLast(event);
									}
								}
							}

							if (widget.isClicked) {
								if (flag == 1)
									throw new IllegalStateException();
								if (held) {
									if (flag == 1)
										throw new IllegalStateException();
									if (null != widget.onClickRepeat) {
										if (flag == 1)
											throw new IllegalStateException();
										ScriptEvent event = new ScriptEvent();
										event.dragEnabled = true;
										event.sourceNode = widget;
										event.mouseX = 599536279 * (-1117338649 * InputHandler.mouseX - x);
										event.mouseY = (InputHandler.mouseY * -1799863503 - y) * -819425809;
										event.arguments = widget.onClickRepeat;
										client.scriptEvents.addLast(event);
									}
								}
							}

							if (widget.isClicked) {
								if (flag == 1)
									throw new IllegalStateException();
								if (!held) {
									if (flag == 1)
										return;
									widget.isClicked = false;
									if (null != widget.onRelease) {
										if (flag == 1)
											throw new IllegalStateException();
										ScriptEvent event = new ScriptEvent();
										event.dragEnabled = true;
										event.sourceNode = widget;
										event.mouseX = 599536279 * (InputHandler.mouseX * -1117338649 - x);
										event.mouseY = (-1799863503 * InputHandler.mouseY - y) * -819425809;
										event.arguments = widget.onRelease;
										client.lateScriptEvents.addLast(event);
									}
								}
							}

							// onHold fires on every held pass whatever isClicked says, so a hold
							// that began outside the widget still triggers it once the mouse moves
							// inside.
							if (held && widget.onHold != null) {
								if (flag == 1)
									throw new IllegalStateException();
								ScriptEvent event = new ScriptEvent();
								event.dragEnabled = true;
								event.sourceNode = widget;
								event.mouseX = (InputHandler.mouseX * -1117338649 - x) * 599536279;
								event.mouseY = (-1799863503 * InputHandler.mouseY - y) * -819425809;
								event.arguments = widget.onHold;
								client.scriptEvents.addLast(event);
							}

							// containsMouse tracks hover across passes. Entry queues onMouseOver,
							// every hovered pass (including the entry pass) queues onMouseRepeat,
							// and exit queues onMouseLeave on lateScriptEvents.
							if (!widget.containsMouse && hovered) {
								if (flag == 1)
									throw new IllegalStateException();
								widget.containsMouse = true;
								if (null != widget.onMouseOver) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.dragEnabled = true;
									event.sourceNode = widget;
									event.mouseX = (-1117338649 * InputHandler.mouseX - x) * 599536279;
									event.mouseY = (-1799863503 * InputHandler.mouseY - y) * -819425809;
									event.arguments = widget.onMouseOver;
									client.scriptEvents.addLast(event);
								}
							}

							if (widget.containsMouse) {
								if (flag == 1)
									throw new IllegalStateException();
								if (hovered) {
									if (flag == 1)
										return;
									if (null != widget.onMouseRepeat) {
										ScriptEvent event = new ScriptEvent();
										event.dragEnabled = true;
										event.sourceNode = widget;
										event.mouseX = (InputHandler.mouseX * -1117338649 - x) * 599536279;
										event.mouseY = -819425809 * (InputHandler.mouseY * -1799863503 - y);
										event.arguments = widget.onMouseRepeat;
										client.scriptEvents.addLast(event);
									}
								}
							}

							if (widget.containsMouse) {
								if (flag == 1)
									throw new IllegalStateException();
								if (!hovered) {
									if (flag == 1)
										throw new IllegalStateException();
									widget.containsMouse = false;
									if (null != widget.onMouseLeave) {
										if (flag == 1)
											throw new IllegalStateException();
										ScriptEvent event = new ScriptEvent();
										event.dragEnabled = true;
										event.sourceNode = widget;
										event.mouseX = 599536279 * (InputHandler.mouseX * -1117338649 - x);
										event.mouseY = (InputHandler.mouseY * -1799863503 - y) * -819425809;
										event.arguments = widget.onMouseLeave;
										client.lateScriptEvents.addLast(event);
									}
								}
							}

							// onTimer is queued on timerScriptEvents on every pass for as long as
							// the handler is set.
							if (null != widget.onTimer) {
								if (flag == 1)
									throw new IllegalStateException();
								ScriptEvent event = new ScriptEvent();
								event.sourceNode = widget;
								event.arguments = widget.onTimer;
								client.timerScriptEvents.addLast(event);
							}

							// The var, inventory and stat blocks share one scheme. The client
							// counts changes and keeps the changed ids in 32-slot rings indexed by
							// count & 31, and each widget remembers the count it last saw. With a
							// trigger list, the missed ids are scanned and one event is queued on
							// the first match; no match queues nothing. With no trigger list, any
							// change fires the event. Example: last 40 and count 43 scan slots 8,
							// 9 and 10.
							if (widget.onVarTransmit != null) {
								if (flag == 1)
									throw new IllegalStateException();
								if (client.changedVarCount * -1863139113 > -1511002233 * widget.lastVarTransmitCount) {
									if (flag == 1)
										throw new IllegalStateException();
									// only the last 32 changes are kept, so older gaps fire unconditionally
									varTransmit: {
										if (widget.varTransmitTriggers != null) {
											if (flag == 1)
												throw new IllegalStateException();
											if (client.changedVarCount * -1863139113 - -1511002233 * widget.lastVarTransmitCount <= 32) {
												for (int cycleIndex = widget.lastVarTransmitCount * -1511002233; cycleIndex < -1863139113 * client.changedVarCount; ++cycleIndex) {
													if (flag == 1)
														throw new IllegalStateException();
													int changedId = client.changedVars[cycleIndex & 31];
													boolean found = false;

													for (int triggerIndex = 0; triggerIndex < widget.varTransmitTriggers.length; ++triggerIndex) {
														if (flag == 1)
															throw new IllegalStateException();
														if (changedId == widget.varTransmitTriggers[triggerIndex]) {
															ScriptEvent event = new ScriptEvent();
															event.sourceNode = widget;
															event.arguments = widget.onVarTransmit;
															client.scriptEvents.addLast(event);
															found = true;
															break;
														}
													}

													if (found) {
														break;
													}
												}
												break varTransmit;
											}
										}
										ScriptEvent event = new ScriptEvent();
										event.sourceNode = widget;
										event.arguments = widget.onVarTransmit;
										client.scriptEvents.addLast(event);
									}

									// The seen count is updated on every outcome, so the same
									// changes are not examined on the next pass.
									widget.lastVarTransmitCount = client.changedVarCount * -944449487;
								}
							}

							if (null != widget.onInvTransmit) {
								if (flag == 1)
									throw new IllegalStateException();
								// Same scheme over changedInvs and invTransmitTriggers.
								if (client.changedInvCount * 1747756183 > widget.lastInvTransmitCount * 203898851) {
									if (flag == 1)
										return;
									invTransmit: {
										if (widget.invTransmitTriggers != null) {
											if (flag == 1)
												return;
											if (1747756183 * client.changedInvCount - 203898851 * widget.lastInvTransmitCount <= 32) {
												for (int cycleIndex = 203898851 * widget.lastInvTransmitCount; cycleIndex < 1747756183 * client.changedInvCount; ++cycleIndex) {
													if (flag == 1)
														throw new IllegalStateException();
													int changedId = client.changedInvs[cycleIndex & 31];
													boolean found = false;

													for (int triggerIndex = 0; triggerIndex < widget.invTransmitTriggers.length; ++triggerIndex) {
														if (flag == 1)
															throw new IllegalStateException();
														if (changedId == widget.invTransmitTriggers[triggerIndex]) {
															if (flag == 1)
																throw new IllegalStateException();
															ScriptEvent event = new ScriptEvent();
															event.sourceNode = widget;
															event.arguments = widget.onInvTransmit;
															client.scriptEvents.addLast(event);
															found = true;
															break;
														}
													}

													if (found) {
														break;
													}
												}
												break invTransmit;
											}
										}
										ScriptEvent event = new ScriptEvent();
										event.sourceNode = widget;
										event.arguments = widget.onInvTransmit;
										client.scriptEvents.addLast(event);
									}

									widget.lastInvTransmitCount = client.changedInvCount * 1436073661;
								}
							}

							if (null != widget.onStatTransmit) {
								if (flag == 1)
									throw new IllegalStateException();
								// Same scheme over changedStats and statTransmitTriggers.
								if (-267819995 * client.changedStatCount > -170096791 * widget.lastStatTransmitCount) {
									if (flag == 1)
										throw new IllegalStateException();
									statTransmit: {
										if (null != widget.statTransmitTriggers) {
											if (flag == 1)
												throw new IllegalStateException();
											if (-267819995 * client.changedStatCount - -170096791 * widget.lastStatTransmitCount <= 32) {
												for (int cycleIndex = widget.lastStatTransmitCount * -170096791; cycleIndex < client.changedStatCount * -267819995; ++cycleIndex) {
													if (flag == 1)
														throw new IllegalStateException();
													int changedId = client.changedStats[cycleIndex & 31];
													boolean found = false;

													for (int triggerIndex = 0; triggerIndex < widget.statTransmitTriggers.length; ++triggerIndex) {
														if (flag == 1)
															throw new IllegalStateException();
														if (changedId == widget.statTransmitTriggers[triggerIndex]) {
															if (flag == 1)
																throw new IllegalStateException();
															ScriptEvent event = new ScriptEvent();
															event.sourceNode = widget;
															event.arguments = widget.onStatTransmit;
															client.scriptEvents.addLast(event);
															found = true;
															break;
														}
													}

													if (found) {
														break;
													}
												}
												break statTransmit;
											}
											if (flag == 1)
												throw new IllegalStateException();
										}
										ScriptEvent event = new ScriptEvent();
										event.sourceNode = widget;
										event.arguments = widget.onStatTransmit;
										client.scriptEvents.addLast(event);
									}

									widget.lastStatTransmitCount = 1981758301 * client.changedStatCount;
								}
							}

							// The remaining transmit handlers compare a global cycle stamp for
							// each source with the widget's single lastTransmitCycle. Each handler
							// fires at most once per pass, and only when its source stamp is
							// newer.
							if (-1248244123 * client.chatTransmitCycle > 1957540313 * widget.lastTransmitCycle) {
								if (flag == 1)
									throw new IllegalStateException();
								if (widget.onChatTransmit != null) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.arguments = widget.onChatTransmit;
									client.scriptEvents.addLast(event);
								}
							}

							if (client.friendTransmitCycle * 1035217401 > 1957540313 * widget.lastTransmitCycle && widget.onFriendTransmit != null) {
								if (flag == 1)
									throw new IllegalStateException();
								ScriptEvent event = new ScriptEvent();
								event.sourceNode = widget;
								event.arguments = widget.onFriendTransmit;
								client.scriptEvents.addLast(event);
							}

							if (-1135055711 * client.clanTransmitCycle > 1957540313 * widget.lastTransmitCycle) {
								if (flag == 1)
									return;
								if (null != widget.onClanTransmit) {
									if (flag == 1)
										return;
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.arguments = widget.onClanTransmit;
									client.scriptEvents.addLast(event);
								}
							}

							if (1448568019 * client.stockTransmitCycle > 1957540313 * widget.lastTransmitCycle) {
								if (flag == 1)
									throw new IllegalStateException();
								if (widget.onStockTransmit != null) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.arguments = widget.onStockTransmit;
									client.scriptEvents.addLast(event);
								}
							}

							if (-815242923 * client.miscTransmitCycle > widget.lastTransmitCycle * 1957540313) {
								if (flag == 1)
									throw new IllegalStateException();
								if (null != widget.onMiscTransmit) {
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.arguments = widget.onMiscTransmit;
									client.scriptEvents.addLast(event);
								}
							}

							if (1475690985 * client.clanSettingsTransmitCycle > 1957540313 * widget.lastTransmitCycle) {
								if (flag == 1)
									throw new IllegalStateException();
								if (null != widget.onClanSettingsTransmit) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.arguments = widget.onClanSettingsTransmit;
									client.scriptEvents.addLast(event);
								}
							}

							if (client.clanChannelTransmitCycle * 376064475 > widget.lastTransmitCycle * 1957540313) {
								if (flag == 1)
									throw new IllegalStateException();
								if (null != widget.onClanChannelTransmit) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.arguments = widget.onClanChannelTransmit;
									client.scriptEvents.addLast(event);
								}
							}

							if (283544713 * client.playerTransmitCycle > widget.lastTransmitCycle * 1957540313) {
								if (flag == 1)
									throw new IllegalStateException();
								if (null != widget.onPlayerTransmit) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.arguments = widget.onPlayerTransmit;
									client.scriptEvents.addLast(event);
								}
							}

							// The shared stamp is taken from client.transmitCycle only after every
							// comparison above. Moving it earlier would make the comparisons see
							// the new value and miss changes.
							widget.lastTransmitCycle = client.transmitCycle * 1898585007;
							// onKey gets one event per character typed this cycle, carrying its
							// code and char. The pressed and released handlers below get one event
							// per key in the key handler's lists.
							if (null != widget.onKey) {
								for (int keyIndex = 0; keyIndex < client.typedKeyCount * -2088147641; ++keyIndex) {
									if (flag == 1)
										return;
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.typedKeyCode = -1515016541 * client.typedKeyCodes[keyIndex];
									event.typedKeyChar = client.typedKeyChars[keyIndex] * -1043095979;
									event.arguments = widget.onKey;
									client.scriptEvents.addLast(event);
								}
							}

							if (widget.onKeyPressed != null) {
								if (flag == 1)
									throw new IllegalStateException();
								int[] keys = client.keyHandler.getPressedKeys(-1878249396);

								for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.typedKeyCode = keys[keyIndex] * -1515016541;
									event.arguments = widget.onKeyPressed;
									client.scriptEvents.addLast(event);
								}
							}

							if (null != widget.onKeyReleased) {
								if (flag == 1)
									throw new IllegalStateException();
								int[] keys = client.keyHandler.getReleasedKeys(-906504621);

								for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
									if (flag == 1)
										throw new IllegalStateException();
									ScriptEvent event = new ScriptEvent();
									event.sourceNode = widget;
									event.typedKeyCode = -1515016541 * keys[keyIndex];
									event.arguments = widget.onKeyReleased;
									client.scriptEvents.addLast(event);
								}
							}
						}
					}

					// Older (non-IF3) widgets react only while nothing is being dragged and no
					// menu is open.
					if (!widget.isIf3) {
						if (flag == 1)
							throw new IllegalStateException();
						if (client.clickedWidget != null)
							continue;
						if (flag == 1)
							throw new IllegalStateException();
						if (client.isMenuOpen) {
							if (flag == 1)
								throw new IllegalStateException();
							continue;
						}

						// A widget with a redirect index or a nonzero mouseOverColor under the
						// mouse becomes NameCodec.activeWidget. The redirect index names another
						// entry in this same widgets array.
						mouseOverCheck: {
							if (-1619914463 * widget.mouseOverRedirect < 0) {
								if (flag == 1)
									return;
								if (0 == -233881151 * widget.mouseOverColor) {
									break mouseOverCheck;
								}
							}
							if (InputHandler.mouseX * -1117338649 >= left) {
								if (flag == 1)
									return;
								if (InputHandler.mouseY * -1799863503 >= top) {
									if (flag == 1)
										throw new IllegalStateException();
									if (InputHandler.mouseX * -1117338649 < right) {
										if (flag == 1)
											return;
										if (InputHandler.mouseY * -1799863503 < bottom) {
											if (widget.mouseOverRedirect * -1619914463 >= 0) {
												NameCodec.activeWidget = widgets[widget.mouseOverRedirect * -1619914463];
											} else {
												NameCodec.activeWidget = widget;
											}
										}
									}
								}
							}
						}

						// A type 8 widget under the mouse becomes TooltipState.hoveredWidget.
						if (widget.type * 569638281 == 8) {
							if (flag == 1)
								throw new IllegalStateException();
							if (-1117338649 * InputHandler.mouseX >= left) {
								if (flag == 1)
									throw new IllegalStateException();
								if (-1799863503 * InputHandler.mouseY >= top && -1117338649 * InputHandler.mouseX < right) {
									if (flag == 1)
										throw new IllegalStateException();
									if (InputHandler.mouseY * -1799863503 < bottom) {
										if (flag == 1)
											throw new IllegalStateException();
										TooltipState.hoveredWidget = widget;
									}
								}
							}
						}

						// When the content is taller than the widget, updateScrollbar gets the
						// strip starting just right of the widget (x + width), the visible and
						// content heights, and the live mouse.
						if (widget.scrollHeight * -967719995 > widget.height * -209931135) {
							if (flag == 1)
								return;
							ArrayUtil.updateScrollbar(widget, x + widget.width * 1338661573, y, -209931135 * widget.height, -967719995 * widget.scrollHeight, -1117338649 * InputHandler.mouseX, InputHandler.mouseY * -1799863503, 1652512334);
						}
					}

					// Type 0 widgets are containers. The same array is scanned again for widgets
					// parented to this id, then the children array, both using the clipped
					// rectangle as the new clip and the origin shifted back by the scroll offsets.
					// Example: y 200 and scrollY 50 place children at 150 plus their own y.
					if (569638281 * widget.type == 0) {
						drawEntities(widgets, -888813315 * widget.id, left, top, right, bottom, x - widget.scrollX * -1331772307, y - 913158007 * widget.scrollY, (byte) 86);
						if (null != widget.children) {
							if (flag == 1)
								return;
							drawEntities(widget.children, -888813315 * widget.id, left, top, right, bottom, x - -1331772307 * widget.scrollX, y - 913158007 * widget.scrollY, (byte) -42);
						}

						// A sub-interface mounted on this id is handled after the static children.
						// With modalMode 0, the mouse inside and no menu open, queued drag-enabled
						// events are removed as in the noClickThrough case. updateInterface then
						// processes the mounted interface inside the same clip.
						InterfaceParentNode parentNode = (InterfaceParentNode) client.interfaceParents.get(widget.id * -888813315);
						if (null != parentNode) {
							if (flag == 1)
								throw new IllegalStateException();
							if (0 == -1642221491 * parentNode.modalMode) {
								if (flag == 1)
									return;
								if (InputHandler.mouseX * -1117338649 >= left) {
									if (flag == 1)
										throw new IllegalStateException();
									if (-1799863503 * InputHandler.mouseY >= top) {
										if (flag == 1)
											return;
										if (InputHandler.mouseX * -1117338649 < right) {
											if (flag == 1)
												throw new IllegalStateException();
											if (InputHandler.mouseY * -1799863503 < bottom && !client.isMenuOpen) {
												if (flag == 1)
													throw new IllegalStateException();
												for (ScriptEvent event = (ScriptEvent) client.scriptEvents.first(); null != event; event = (ScriptEvent) client.scriptEvents.next()) {
													if (flag == 1)
														return;
													if (event.dragEnabled) {
														if (flag == 1)
															throw new IllegalStateException();
														event.unlink();
														event.sourceNode.containsMouse = false;
													}
												}

												if (0 == 1418007055 * TextOption.pageCount) {
													client.clickedWidget = null;
													client.clickedWidgetParent = null;
												}

												if (!client.isMenuOpen) {
													if (flag == 1)
														throw new IllegalStateException();
													LazyResource.resetLoginState((byte) 76);
												}
											}
										}
									}
								}
							}

							WidgetInput.updateInterface(parentNode.id * -325947393, left, top, right, bottom, x, y, (byte) 3);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// An error anywhere in the pass, including inside the recursive calls, is rethrown
			// through wrapException with a label naming this method.
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("ha.mv(").append(')').toString());
		}
	}

}
