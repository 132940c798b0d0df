/*
 * Runs a list of child tasks side by side, stepping each one per call until all have ended. A
 * finished child is dropped, and any follow-up task it names is appended and runs later in the
 * same sweep. The child's state is copied onto this task. The first failed child fails this task
 * and abandons the rest. The three completion hooks share this logic and return true only once the
 * list is empty.
 */
package unnamed;

import java.util.ArrayList;

public class ConcurrentMidiTask extends ScheduledTask {
	
	static final int MAX_DEPTH = 8;
	static final int MAX_RETRIES = 10;
	ArrayList children;
	
	@Override
	public boolean isDone() {
		// finished children are replaced by their follow-up task, if they have one
		for ( int i = 0; i < children.size(); i++ ) {
			ScheduledTask child = ( ScheduledTask ) children.get( i );
			if ( null == child ) {
				// Decrementing i after a removal keeps the element that shifts into slot i from
				// being skipped.
				children.remove( i );
				i--;
			} else if ( child.step( 625073656 ) ) {
				if ( child.hasFailed( ( short ) 20222 ) ) {
					fail( child.getErrorMessage( 1120286404 ), ( byte ) 2 );
					// Clearing drops unfinished siblings without stepping them again.
					children.clear();
					return true;
				}
				// Appended at the end, so the follow-up is stepped later in this same loop,
				// because the loop bound re-reads children.size().
				if ( child.getNextTask( ( byte ) 74 ) != null )
					children.add( child.getNextTask( ( byte ) -100 ) );
				// When several children finish in one sweep, the last one processed decides this
				// task's state.
				state = child.state;
				children.remove( i );
				i--;
			}
		}
		if ( children.isEmpty() )
			return true;
		return false;
	}
	
	/**
	 * Holds the caller's list by reference; the task adds to and removes from it as children
	 * finish.
	 */
	public ConcurrentMidiTask( ScheduledTask parent, ArrayList children ) {
		super( parent );
		this.children = children;
		name = "ConcurrentMidiTask";
	}
	
	@Override
	public boolean tryComplete() {
		for ( int i = 0; i < children.size(); i++ ) {
			ScheduledTask child = ( ScheduledTask ) children.get( i );
			if ( null == child ) {
				children.remove( i );
				i--;
			} else if ( child.step( 480501862 ) ) {
				if ( child.hasFailed( ( short ) 8124 ) ) {
					fail( child.getErrorMessage( 1902404741 ), ( byte ) -40 );
					children.clear();
					return true;
				}
				if ( child.getNextTask( ( byte ) -37 ) != null )
					children.add( child.getNextTask( ( byte ) -34 ) );
				state = child.state;
				children.remove( i );
				i--;
			}
		}
		if ( children.isEmpty() )
			return true;
		return false;
	}
	
	/**
	 * Replaces client.currentSession only when a different session is passed.
	 */
	static void setCurrentSession(ScriptOps session, byte b) {try {
		if ( session == client.currentSession )
			return;
		client.currentSession = session;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "ql.hv(" + ')');}}

	
	@Override
	public boolean step(int guard) {try {
		for ( int i = 0; i < children.size(); i++ ) {
			if (guard >= 1823428110) throw new IllegalStateException();
			ScheduledTask child = ( ScheduledTask ) children.get( i );
			if ( null == child ) {
				if (guard >= 1823428110) throw new IllegalStateException();
				children.remove( i );
				i--;
			} else if ( child.step( -1697736595 ) ) {
				if (guard >= 1823428110) throw new IllegalStateException();
				if ( child.hasFailed( ( short ) 29444 ) ) {
					fail( child.getErrorMessage( 1821046948 ), ( byte ) -1 );
					children.clear();
					return true;
				}
				if ( child.getNextTask( ( byte ) -40 ) != null ) {
					if (guard >= 1823428110) throw new IllegalStateException(); 
					children.add( child.getNextTask( ( byte ) 29 ) );
				}
				state = child.state;
				children.remove( i );
				i--;
			}
		}
		if ( children.isEmpty() ) {
			if (guard >= 1823428110) throw new IllegalStateException(); 
			return true;
		}
		return false;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "ql.az(" + ')');}}


}
