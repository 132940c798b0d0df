/*
 * Node of a doubly linked list, exposed through the RSLink interface and holding previous and next
 * references. The five removal methods share one body, and remove delegates to detach, so all of
 * them unlink the same way. The getters and setters read and write the two fields directly.
 */
package unnamed;

import net.runelite.rs.api.RSLink;

public class LinkedNode implements RSLink {
   public LinkedNode previous;
   public LinkedNode next;

   public void unlink() {
      // A null next marks a node that is not in a list, so removing it twice does nothing. When
      // next is set, previous must be non-null too, because it is dereferenced.
      if(this.next != null) {
         this.next.previous = this.previous;
         this.previous.next = this.next;
         this.previous = null;
         this.next = null;
      }

   }

   public void detach() {
      if(this.next != null) {
         this.next.previous = this.previous;
         this.previous.next = this.next;
         this.previous = null;
         this.next = null;
      }

   }

   public void unlinkSelf() {
      if(this.next != null) {
         this.next.previous = this.previous;
         this.previous.next = this.next;
         this.previous = null;
         this.next = null;
      }

   }

   public void removeFromList() {
      if(this.next != null) {
         this.next.previous = this.previous;
         this.previous.next = this.next;
         this.previous = null;
         this.next = null;
      }

   }

   public void clearLinks() {
      if(this.next != null) {
         this.next.previous = this.previous;
         this.previous.next = this.next;
         this.previous = null;
         this.next = null;
      }

   }

   public RSLink getPrevious()
   {
      return this.previous;
   }

   public void setPrevious(RSLink previous)
   {
      // The cast throws ClassCastException for an RSLink that is not a LinkedNode; null passes
      // through.
      this.previous = (LinkedNode) previous;
   }

   public void remove()
   {
      this.detach();
   }

   /**
    * Returns the same field as getNext.
    */
   public RSLink next()
   {
      return this.next;
   }

   public RSLink getNext()
   {
      return this.next;
   }

   public void setNext(RSLink next)
   {
      this.next = (LinkedNode) next;
   }
}
