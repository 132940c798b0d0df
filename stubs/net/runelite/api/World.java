// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api;

public interface World
{
}
