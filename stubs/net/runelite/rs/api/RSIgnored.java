// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

public interface RSIgnored
{
	int compareTo(Object other);
	int compareSortKeyA(Object other);
	int compareSortKeyB(Object other);
	int compareSortKeyC(Object other);
}
