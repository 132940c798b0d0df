package unnamed;

/**
 * A group of an archive, kept in client.groupCache under its group id.
 */
public class ArchiveGroup extends LinkedNode2 {
	final Archive archive;
	final int groupId;

	/**
	 * archive and groupId are fixed at construction and together identify the group.
	 */
	ArchiveGroup(Archive archive, int groupId) {
		this.archive = archive;
		this.groupId = groupId;
	}
}
