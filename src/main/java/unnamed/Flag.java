/*
 * Holds two Flag constants and static helpers for widget event dispatch, browser opening and
 * archive assignment. updateWidgets walks a widget array depth-first. For each widget whose type
 * product is zero, it recurses into the children and updates any interface attached through
 * client.interfaceParents. Then, depending on eventId, it wraps the widget's load or unload
 * listener in a ScriptEvent and hands it to AbstractMapSquare.preloadCache. The other helpers
 * delegate to BrowserLauncher.open or store an archive in the shared ParamDef.archive field.
 */
package unnamed;

public class Flag {

    public static final int MAX_SIZE = 0x27;

    static final Flag ON = new Flag(0x1);

    /**
     * Holds the constructor argument times 721523711, wrapping on overflow, so OFF holds 0 and ON
     * holds 721523711.
     */
    final int value;

    static final Flag OFF = new Flag(0x0);

    static PixelBuffer[] pendingQueue;

    /**
     * A call with i at or below -1626771592 throws IllegalStateException at the first element,
     * which the catch wraps. An empty array returns at once, and null entries are skipped.
     */
    static final void updateWidgets(Widget2[] widgets, int eventId, int i) {
        try {
            for(int index = 0; index < widgets.length; ++index) {
                if(i <= -1626771592) {
                    throw new IllegalStateException();
                }
                Widget2 widget = widgets[index];
                if(null != widget) {
                    if(0 == widget.type * 569638281) {
                        if(i <= -1626771592) {
                            throw new IllegalStateException();
                        }
                        if(null != widget.children) {
                            if(i <= -1626771592) {
                                throw new IllegalStateException();
                            }
                            // The nested call passes 566896631, above that limit, so the children
                            // are handled before this widget's own listeners.
                            updateWidgets(widget.children, eventId, 566896631);
                        }

                        // An interface mounted on this widget's id gets the same eventId before
                        // any listener of this widget runs.
                        InterfaceParentNode parentNode = (InterfaceParentNode)client.interfaceParents.get(-888813315 * widget.id);
                        if(null != parentNode) {
                            ChatState.updateInterface(-325947393 * parentNode.id, eventId, -2014675992);
                        }
                    }

                    // eventId 0 runs load listeners and 1 runs unload listeners; any other value
                    // does only the recursion and interface updates above.
                    if(eventId == 0) {
                        if(i <= -1626771592) {
                            return;
                        }
                        if(null != widget.loadListener) {
                            if(i <= -1626771592) {
                                throw new IllegalStateException();
                            }
                            ScriptEvent event = new ScriptEvent();
                            event.sourceNode = widget;
                            event.arguments = widget.loadListener;
                            AbstractMapSquare.preloadCache(event, 824880763);
                        }
                    }

                    if(1 == eventId) {
                        if(i <= -1626771592) {
                            throw new IllegalStateException();
                        }
                        if(null != widget.unloadListener) {
                            if(i <= -1626771592) {
                                throw new IllegalStateException();
                            }
                            // A widget with a non-negative childIndex fires its unload listener
                            // only while the widget the cache returns for its id still holds this
                            // exact object at that index. A missing owner, a null or too short
                            // children array, or a different object there skips it.
                            if(1782099365 * widget.childIndex >= 0) {
                                if(i <= -1626771592) {
                                    throw new IllegalStateException();
                                }
                                Widget2 owner = EntryTable.sharedCache.getWidget(-888813315 * widget.id, 890255397);
                                if(null == owner) {
                                    continue;
                                }
                                if(i <= -1626771592) {
                                    throw new IllegalStateException();
                                }
                                if(null == owner.children || 1782099365 * widget.childIndex >= owner.children.length) {
                                    continue;
                                }
                                if(owner.children[1782099365 * widget.childIndex] != widget) {
                                    if(i <= -1626771592) {
                                        throw new IllegalStateException();
                                    }
                                    continue;
                                }
                            }

                            ScriptEvent event = new ScriptEvent();
                            event.sourceNode = widget;
                            event.arguments = widget.unloadListener;
                            AbstractMapSquare.preloadCache(event, 1457515134);
                        }
                    }
                }
            }
        } catch(RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lj.my()");
        }

    }

    Flag(int value) {
        this.value = 721523711 * value;
    }

    /**
     * Returns the result of BrowserLauncher.open for string and i, passing the fixed string
     * "openjs".
     */
    static boolean isOpenJs(String string, int i, int spec) {
        try {
            return BrowserLauncher.open(string, i, "openjs", -627141573);
        } catch(RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lj.ah()");
        }
    }

    /**
     * Replaces whatever archive ParamDef.archive held before; later readers of that static field
     * see this one.
     */
    public static void setGameCallback(Archive gameCallback, byte flag) {
        try {
            ParamDef.archive = gameCallback;
        } catch(RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lj.az()");
        }
    }

}
