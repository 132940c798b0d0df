/*
 * Swaps the first two entries of the shared WidgetManager.entities list when both are non-null and
 * their animators report ready, and otherwise leaves the list alone. Each hook makes one attempt
 * and returns true, so the task ends after a single call whether or not the swap happened.
 */
package unnamed;

public class SwapSongTask extends ScheduledTask {

	@Override
	public boolean tryComplete() {
		// The size check comes first, so get(0) and get(1) are only reached when at least two
		// entries exist.
		if ( WidgetManager.entities.size() > 1 && WidgetManager.entities.get( 0 ) != null && ( ( WidgetEntity ) WidgetManager.entities.get( 0 ) ).animator.isReady( ( byte ) -36 ) ) {
			if ( WidgetManager.entities.get( 1 ) != null && ( ( WidgetEntity ) WidgetManager.entities.get( 1 ) ).animator.isReady( ( byte ) -110 ) ) {
				// Swaps through temp, since each set replaces one slot in place.
				WidgetEntity temp = ( WidgetEntity ) WidgetManager.entities.get( 0 );
				WidgetManager.entities.set( 0, WidgetManager.entities.get( 1 ) );
				WidgetManager.entities.set( 1, temp );
			}
		}
		return true;
	}

	@Override
	public boolean step(int guard) {try {
		// Same checks as tryComplete, nested so the guard can be tested between them.
		if ( WidgetManager.entities.size() > 1 ) {
			if (guard >= 1823428110) throw new IllegalStateException();
			if ( WidgetManager.entities.get( 0 ) != null ) {
				if (guard >= 1823428110) throw new IllegalStateException();
				if ( ( ( WidgetEntity ) WidgetManager.entities.get( 0 ) ).animator.isReady( ( byte ) -50 ) ) {
					if (guard >= 1823428110) throw new IllegalStateException();
					if ( WidgetManager.entities.get( 1 ) != null ) {
						if (guard >= 1823428110) throw new IllegalStateException();
						if ( ( ( WidgetEntity ) WidgetManager.entities.get( 1 ) ).animator.isReady( ( byte ) -43 ) ) { 
							if (guard >= 1823428110) throw new IllegalStateException();
							WidgetEntity temp = ( WidgetEntity ) WidgetManager.entities.get( 0 );
							WidgetManager.entities.set( 0, WidgetManager.entities.get( 1 ) );
							WidgetManager.entities.set( 1, temp );
						}
					}
				}
			}
		}
		return true;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qn.az(" + ')');}}

	static final int SWAP_KIND = 52;


	public SwapSongTask( ScheduledTask parent ) {
		super( parent );
		name = "SwapSongTask";
	}

	@Override
	public boolean isDone() {
		if ( WidgetManager.entities.size() > 1 && WidgetManager.entities.get( 0 ) != null && ( ( WidgetEntity ) WidgetManager.entities.get( 0 ) ).animator.isReady( ( byte ) -44 ) ) {
			if ( WidgetManager.entities.get( 1 ) != null && ( ( WidgetEntity ) WidgetManager.entities.get( 1 ) ).animator.isReady( ( byte ) -80 ) ) {
				WidgetEntity temp = ( WidgetEntity ) WidgetManager.entities.get( 0 );
				WidgetManager.entities.set( 0, WidgetManager.entities.get( 1 ) );
				WidgetManager.entities.set( 1, temp );
			}
		}
		return true;
	}

}
