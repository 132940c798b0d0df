// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

public interface RSDemotingHashTable
{
	void clearEntries();
	Object getValue(long hash);
	void putEntry(Object value, long hash);
	Object pollValue(long hash);
	void expireOlder(int maxAge);
	Object fetchValue(long hash);
	Object retrieveValue(long hash);
	void expireStale(int maxAge);
	void resetCache();
	void storeValue(Object value, long hash);
	void cacheValue(Object value, long hash);
	void addValue(Object value, long hash);
	void putSized(Object value, long hash, int size);
	void trimExpired(int maxAge);
	void trimStale(int maxAge);
	void clearAll();
	void insertValue(Object value, long hash);
	void flushAll();
	void insertSized(Object value, long hash, int size);
}
