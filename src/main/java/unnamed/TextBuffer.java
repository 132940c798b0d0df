/*
 * Holds editable text as a list of LayoutCell objects, one per character, and lays them out into
 * positioned lines using the glyph advances and line height from a BitmapGlyphBase. Insert and
 * delete methods change the list and then call relayout over a range chosen by lineRange, which
 * gives every reached cell an x and a y. The query methods read those positions back: hit testing,
 * moving up or down by lines, widest line, height and line count. They are only meaningful after a
 * relayout with metrics set. The setters for width limit, line limit, word wrapping, horizontal
 * and vertical alignment, masking and line step relayout everything when their value changes. A
 * static executeOp also handles a block of widget script opcodes by popping arguments from the
 * shared IntStack arrays.
 */
package unnamed;

import java.util.ArrayList;

public class TextBuffer {

    static final int ALIGN_LEFT = 1;
    public static final int ALIGN_CENTER = 1;
    static final int ALIGN_RIGHT = 2;
    /**
     * Vertical alignment of the whole laid out block, read through alignedSpan and its copies.
     * Mode 0 leaves the first line at y 0, mode 1 moves the block up by half its height and mode 2
     * by all of it. lineRange also uses this mode to decide how much of the text a partial
     * relayout must redo.
     */
    int alignMode;
    /**
     * When this reads as 1 and width wrapping is active, relayout breaks an overflowing line at
     * the last space or newline rather than at the overflowing character. The delete methods then
     * also move the relayout start back to the previous space or tab.
     */
    int wordWrapMode;
    /**
     * These character codes and the tab factor match the literals measureCell uses: a tab whose
     * glyph width is 0 is measured as three space widths.
     */
    static final int TAB_CHAR = 9;
    static final int SPACE_CHAR = 32;
    static final int TAB_WIDTH_SCALE = 3;
    public static final int ALIGN_JUSTIFY = 2;
    /**
     * The maximum line width, in the units of metrics.advances, used when width wrapping is on.
     */
    int maxWidthValue = -1118966133;
    /**
     * Maximum number of lines; 0 means no limit. A value above 1 also switches width wrapping on
     * through isWrappedFlag. insertText removes freshly inserted characters while the line count
     * exceeds it. With a limit of 1, lines break only at newlines, but inserts are still trimmed
     * to one line.
     */
    int wrapLimit = -659481165;
    static final int NO_FLAGS = 0;
    /**
     * Horizontal alignment of each line, read through indentFor. Mode 0 starts a line at x 0, mode
     * 1 at minus half its width and mode 2 at minus its full width, so lines are left-aligned,
     * centred on x 0 or end at x 0.
     */
    int breakMode = NO_FLAGS;
    /**
     * Vertical step between lines. relayout adds it to lineY after each line, and hit testing
     * treats a line as the band from a cell's y to y plus this value. setMetrics fills it with the
     * font's line height while it is still 0.
     */
    int caretOffset;
    boolean enabled;
    /**
     * Index into metrics.advances that masked cells are measured with; measureCell uses the same
     * value as a literal.
     */
    static final int FALLBACK_CHAR_WIDTH = 42;
    /**
     * One LayoutCell per character, in text order. A list index is the text offset every method
     * here uses. Offsets run from 0 to size, where size stands for the position after the last
     * character.
     */
    ArrayList cells;
    /**
     * Supplies advances and lineHeight. While it is null, relayout leaves positions untouched, hit
     * testing returns 0 and the line-movement searches return 0.
     */
    BitmapGlyphBase metrics;
   /**
    * Masking switch: when non-zero, measureCell gives every cell except a newline the width of
    * advances[42], unless the caller asks for the unmasked width.
    */
   int padding;

   /**
    * Returns the offset reached by moving the given number of lines from index, with negative
    * values moving up. It picks the offset whose preceding cell has its right edge closest to the
    * right edge of the cell before index. Offset k sits after cell k-1, which is why the walk
    * reads cells.get(current - 1). Returns 0 when there are no metrics, the buffer is empty or
    * index is past the end.
    */
   public int seekNearestOffset(int index, int lines) {
      if(null == this.metrics || this.isEmpty(-2079074129) || index > this.cells.size()) {
         return 0;
      } else {
         int step;
         // Only the direction is kept in step; lines becomes the positive number of line changes
         // to cross.
         if(lines > 0) {
            step = 1;
         } else {
            step = -1;
            lines = -lines;
         }

         int originX;
         int lineY;
         // originX is the right edge of the cell just before the caret and lineY is that cell's
         // line. From offset 0 there is no such cell, and moving up from it has nowhere to go, so
         // that case returns 0 at once.
         if(index > 0) {
            LayoutCell previous = (LayoutCell)this.cells.get(index - 1);
            originX = this.cellWidth(index - 1, -921314499) + -359537527 * previous.x;
            lineY = -2077581877 * previous.y;
         } else {
            originX = 0;
            lineY = 0;
            if(-1 == step && index == 0) {
               return 0;
            }
         }

         // bestDistance starts above any realistic pixel distance, so the first cell examined on
         // the target line always becomes the best candidate.
         int bestDistance = 16777215;
         int lineCount = 0;
         int best = index;

         int stop;
         if(step == 1) {
            // Going forward the walk covers offsets up to size inclusive. Going backward it stops
            // before offset 0, and offset 0 is weighed after the loop.
            stop = this.cells.size() + 1;
         } else {
            stop = 0;
         }

         int current = step + index;

         while(current != stop) {
            LayoutCell cell = (LayoutCell)this.cells.get(current - 1);
            // Each change of y counts one line crossed. Once more lines than requested have been
            // crossed, the best offset found on the target line is final.
            if(lineY != -2077581877 * cell.y) {
               ++lineCount;
               lineY = 1522306147 * cell.y;
               if(lineCount > lines) {
                  return best;
               }
            }

            if(lines == lineCount) {
               // The distance from originX to a cell's right edge shrinks as the walk approaches
               // originX and grows after passing it, so the first distance that is not smaller
               // ends the search. Example: originX 30 and right edges 10, 25, 40 give distances
               // 20, 5 and 10, so the offset after the cell ending at 25 wins.
               int distance = Math.abs(this.cellWidth(current - 1, 315170687) + 650011082 * cell.x - originX);
               if(distance >= bestDistance) {
                  return best;
               }

               bestDistance = distance;
               best = current;
            }

            current += step;
         }

         // Running off the end while moving down means the target line is the last line or does
         // not exist, so the caret goes to the end of the text.
         if(step == 1) {
            return this.cells.size();
         } else {
            // Moving up, a non-zero lineY here means the walk ended on a line below y 0, so the
            // gap before offset 0 is counted as one more line.
            if(0 != lineY) {
               ++lineCount;
            }

            // Offset 0 has no preceding cell, so its distance is taken as originX itself. It is
            // chosen when the walk reached exactly the target line and originX is smaller than the
            // best cell's distance.
            return bestDistance == -1396010106 || lines == lineCount && originX < bestDistance?0:best;
         }
      }
   }

   /**
    * Returns the cell at a text offset in 0..size-1. Any runtime failure, such as an out-of-range
    * index, is rethrown through Cp1252Codec.wrapException with a short tag, as in the other
    * wrapped methods here.
    */
   public LayoutCell getCell(int index, int guard) {
      try {
         return (LayoutCell)this.cells.get(index);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.az(" + ')');
      }
   }

   /**
    * Rebuilds the text by appending each cell's character in list order. An empty buffer gives an
    * empty string, and the builder is sized to the cell count because each cell holds exactly one
    * char.
    */
   public String getText() {
      if(this.isEmpty(-2007619142)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(this.length(-1621013155));

         for(int i = 0; i < this.length(-1990448916); ++i) {
            builder.append(this.getCell(i, 1746971968).character);
         }

         return builder.toString();
      }
   }

   /**
    * Returns the vertical line step kept in caretOffset. relayout adds this value between lines,
    * and hit testing uses it as the height of a line band.
    */
   public int getCaretPosition(byte guard) {
      try {
         return 1772364515 * this.caretOffset;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ak(" + ')');
      }
   }

   /**
    * Width wrapping is on only when the line limit reads above 1. With a limit of 0 or 1, lines
    * end only at newlines, however wide they get.
    */
   boolean isWrappedFlag(int guard) {
      try {
         boolean wrapped;
         if(this.wrapLimit * 1017194117 > 1) {
            if(guard >= -2110702147) {
               throw new IllegalStateException();
            }

            wrapped = true;
         } else {
            wrapped = false;
         }

         return wrapped;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.at(" + ')');
      }
   }

   public int length(int guard) {
      try {
         return this.cells.size();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.an(" + ')');
      }
   }

   /**
    * Changes the line step and relays out the whole text, since every y depends on it; an
    * unchanged value does nothing.
    */
   public void setCaretPosition(int value, byte guard) {
      try {
         if(value != 1772364515 * this.caretOffset) {
            if(guard <= 0) {
               return;
            }

            this.caretOffset = 2052600523 * value;
            this.relayoutAll(-1552070236);
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ai(" + ')');
      }
   }

   /**
    * Sets the width at which relayout wraps lines. The width only matters while isWrappedFlag is
    * true. Example: with metrics set and a line height of 12, any width below 24 is stored as
    * Integer.MAX_VALUE, so no line ever overflows.
    */
   public void setMaxWidth(int width, int guard) {
      try {
         if(this.metrics != null) {
            if(guard >= 1386134309) {
               return;
            }

            // widths below two line heights disable the limit
            if(width < this.metrics.lineHeight * 2) {
               if(guard >= 1386134309) {
                  return;
               }

               width = Integer.MAX_VALUE;
            }
         }

         if(-588286243 * this.maxWidthValue != width) {
            if(guard >= 1386134309) {
               throw new IllegalStateException();
            }

            this.maxWidthValue = -1028517515 * width;
            this.relayoutAll(-2000752450);
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ab(" + ')');
      }
   }

   /**
    * Turns a block height into the upward shift for alignMode: mode 0 gives 0, mode 1 gives half
    * with integer division, mode 2 gives the whole height, and any other value gives 0. Example:
    * height 45 in mode 1 gives 22.
    */
   public int alignedOffset(int size) {
      switch(this.alignMode * -236109549) {
      case 0:
         return 0;
      case 1:
         return size / 2;
      case 2:
         return size;
      default:
         return 0;
      }
   }

   /**
    * Same test as isWrappedFlag, without the guard or the exception wrapping.
    */
   boolean isWrapped() {
      boolean wrapped;
      if(this.wrapLimit * 1017194117 > 1) {
         wrapped = true;
      } else {
         wrapped = false;
      }

      return wrapped;
   }

   /**
    * Installs the glyph metrics. If the line step is still 0 it defaults to the font's line
    * height. A non-empty buffer is relaid out because every width and y depends on the font.
    * Passing null keeps the existing positions as they are.
    */
   public void setMetrics(BitmapGlyphBase source, int guard) {
      try {
         if(source != this.metrics) {
            if(guard >= 1668724261) {
               throw new IllegalStateException();
            }

            this.metrics = source;
            if(null != this.metrics) {
               if(0 == 1772364515 * this.caretOffset) {
                  if(guard >= 1668724261) {
                     return;
                  }

                  this.caretOffset = this.metrics.lineHeight * 2052600523;
               }

               if(!this.isEmpty(-1963365855)) {
                  if(guard >= 1668724261) {
                     throw new IllegalStateException();
                  }

                  this.relayoutAll(-1759796625);
               }
            }
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.al(" + ')');
      }
   }

   /**
    * Despite its name, this sets wordWrapMode; a value of 1 enables breaking at spaces when width
    * wrapping is on. The text is relaid out only when the mode changes.
    */
   public void setIndent(int mode, int guard) {
      try {
         if(-989964373 * this.wordWrapMode != mode) {
            if(guard <= 1096470887) {
               throw new IllegalStateException();
            }

            this.wordWrapMode = mode * 1017244419;
            this.relayoutAll(-1345566579);
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.as(" + ')');
      }
   }

   /**
    * Sets breakMode (horizontal alignment) and alignMode (vertical alignment) together. It returns
    * early only when both already match; otherwise it stores both and relays out. The result is
    * always true.
    */
   public boolean setSelection(int newBreakMode, int newAlignMode, int guard) {
      try {
         if(2020790823 * this.breakMode == newBreakMode) {
            if(guard >= -1176469854) {
               throw new IllegalStateException();
            }

            if(newAlignMode == -236109549 * this.alignMode) {
               return true;
            }

            if(guard >= -1176469854) {
               throw new IllegalStateException();
            }
         }

         this.breakMode = -844137065 * newBreakMode;
         this.alignMode = 1100263707 * newAlignMode;
         this.relayoutAll(-2123332014);
         return true;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ag(" + ')');
      }
   }

   /**
    * Lays out the whole text. lineRange treats the range 0..size as a full layout, so vertical
    * alignment is applied as well.
    */
   void reflow() {
      this.relayout(0, this.cells.size(), 1526902675);
   }

   /**
    * Builds a TextSpan with ordered ends. Equal ends, or either end past size, give the empty span
    * (0, 0). Reversed ends are swapped, so (5, 2) becomes (2, 5). Negative ends are not checked
    * here.
    */
   public TextSpan createRange(int start, int end, byte guard) {
      try {
         if(end == start) {
            if(guard != 40) {
               throw new IllegalStateException();
            }

            return new TextSpan(this, 0, 0);
         } else if(start <= this.cells.size() && end <= this.cells.size()) {
            if(end < start) {
               if(guard != 40) {
                  throw new IllegalStateException();
               }

               return new TextSpan(this, end, start);
            }

            return new TextSpan(this, start, end);
         } else {
            return new TextSpan(this, 0, 0);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ax(" + ')');
      }
   }

   /**
    * Single-character form of insertText, with the same limit and Pair result.
    */
   public Pair insertChar(char character, int position, int limit, int guard) {
      try {
         return this.insertText(Character.toString(character), position, limit, (byte)-92);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ar(" + ')');
      }
   }

   /**
    * Inserts text at position, one LayoutCell per char, and stops early once the buffer holds
    * limit cells; a limit of 0 means no limit. Returns a Pair of the offset after the last kept
    * character and a flag. The flag is true only when the buffer was already full on entry or when
    * characters were removed to stay within wrapLimit lines. A position past size makes
    * ArrayList.add throw, and that exception is rethrown wrapped.
    */
   public Pair insertText(String text, int position, int limit, byte guard) {
      try {
         if(limit == 0) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            limit = Integer.MAX_VALUE;
         }

         int end = position;
         // A full buffer inserts nothing but still relays out at position, and reports end equal
         // to position.
         if(this.cells.size() >= limit) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            this.relayout(position, end, 1526902675);
            return new Pair(end, true);
         }

         // Reserving room for the whole string up front avoids repeated regrowth while cells are
         // added one by one at an interior position.
         this.cells.ensureCapacity(this.cells.size() + text.length());

         for(int i = 0; i < text.length(); ++i) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            if(this.cells.size() >= limit) {
               break;
            }

            if(guard >= 6) {
               throw new IllegalStateException();
            }

            LayoutCell cell = new LayoutCell();
            cell.character = text.charAt(i);
            // end serves both as the insert point and as the running count past position, so
            // characters keep their order. Example: inserting "ab" at 3 puts 'a' at index 3 and
            // 'b' at index 4, and pushes the old cell 3 to index 5.
            this.cells.add(end, cell);
            ++end;
         }

         // Relayout must run before the line-count check, because getLineCount is derived from the
         // last cell's y.
         this.relayout(position, end, 1526902675);
         // A wrapLimit of 0 means no line limit, so the trimming below is skipped.
         if(0 != this.wrapLimit * 1017194117) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            // drop inserted characters from the end until the line limit is met again
            if(this.getLineCount((byte)3) > 1017194117 * this.wrapLimit) {
               if(guard >= 6) {
                  throw new IllegalStateException();
               }

               // Each pass removes the last inserted character through deleteCharAt, which relays
               // out again, and then rechecks the count. The loop also ends once every inserted
               // character is gone. Example: with a limit of 2 lines and an insert that produces
               // 3, characters are removed from the end until the text fits on 2 lines.
               while(true) {
                  if(position == end) {
                     if(guard >= 6) {
                        throw new IllegalStateException();
                     }
                  } else {
                     --end;
                     this.deleteCharAt(end, 1016333057);
                     if(this.getLineCount((byte)49) > this.wrapLimit * 1017194117) {
                        continue;
                     }

                     if(guard >= 6) {
                        throw new IllegalStateException();
                     }
                  }

                  return new Pair(end, true);
               }
            }
         }

         return new Pair(end, false);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.aj(" + ')');
      }
   }

   /**
    * Appends text at the end of the buffer under the given size limit; the setText methods pass 0,
    * which means no limit.
    */
   Pair insertTextAt(String text, int limit, int guard) {
      try {
         return insertText(text, this.cells.size(), limit, (byte)-98);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.au(" + ')');
      }
   }

   public int alignedShift(int size) {
      switch(this.alignMode * 2054606303) {
      case 0:
         return 0;
      case 1:
         return size / 2;
      case 2:
         return size;
      default:
         return 0;
      }
   }

   /**
    * Despite its name, this returns the index of the last cell on the line containing index,
    * meaning the cell just before the first later cell with a larger y. With skipLine true, the
    * first boundary is passed over and the end of the following line is returned instead. Example:
    * with ys 0, 0, 10, 10, 20, index 0 gives 1, or 3 with skipLine. It returns size when index is
    * at or past the end or no boundary follows.
    */
   int findLineStart(int index, boolean skipLine, byte guard) {
      try {
         if(index < this.cells.size()) {
            if(guard <= 4) {
               throw new IllegalStateException();
            }

            int lineY = ((LayoutCell)this.cells.get(index)).y * -2077581877;

            for(int i = index; i < this.cells.size() - 1; ++i) {
               if(((LayoutCell)this.cells.get(1 + i)).y * -2077581877 > lineY) {
                  if(guard <= 4) {
                     throw new IllegalStateException();
                  }

                  if(!skipLine) {
                     if(guard <= 4) {
                        throw new IllegalStateException();
                     }

                     return i;
                  }

                  skipLine = false;
                  lineY = ((LayoutCell)this.cells.get(i + 1)).y * -2077581877;
               }
            }
         }

         return this.cells.size();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.br(" + ')');
      }
   }

   /**
    * Width of the cell at index via measureCell, or 0 for index at or past size, which is the end
    * offset and has no cell.
    */
   int widthOfCell(int index) {
      int width;
      if(index < this.cells.size()) {
         width = this.measureCell((LayoutCell)this.cells.get(index), false, -1085344649);
      } else {
         width = 0;
      }

      return width;
   }

   /**
    * Removes the cells in [start, end), swapping reversed bounds first, relays out from the
    * affected point and returns the lower bound. Bounds are not checked, so subList throws for
    * negative or oversized values, and that exception is rethrown wrapped.
    */
   public int deleteRange(int start, int end, int guard) {
      try {
         if(end < start) {
            if(guard != 49298) {
               throw new IllegalStateException();
            }

            int swap = end;
            end = start;
            start = swap;
         }

         // end is passed to relayout unchanged even though the list is now shorter. The
         // line-finding helpers return size for offsets past the end, so the range still reaches
         // the text's end.
         this.cells.subList(start, end).clear();
         int from = start;
         if(this.isWrappedFlag(-2140033398)) {
            if(guard != 49298) {
               throw new IllegalStateException();
            }

            // with word wrapping, relayout from the start of the current word
            if(this.wordWrapMode * -989964373 == 1) {
               if(guard != 49298) {
                  throw new IllegalStateException();
               }

               char character;
               // Walks back from the deletion point to a space or a tab, or to offset 0. A space
               // relays out from that space directly; a tab ends the loop and relays out from the
               // tab below. Here words are bounded by space and tab, while relayout's own word
               // breaking looks for space and newline.
               do {
                  if(from <= 0) {
                     this.relayout(from, end, 1526902675);
                     return start;
                  }

                  if(guard != 49298) {
                     throw new IllegalStateException();
                  }

                  --from;
                  character = ((LayoutCell)this.cells.get(from)).character;
                  if(character == ' ') {
                     this.relayout(from, end, 1526902675);
                     return start;
                  }

                  if(guard != 49298) {
                     throw new IllegalStateException();
                  }
               } while('\t' != character);

               if(guard != 49298) {
                  throw new IllegalStateException();
               }
            }
         }

         this.relayout(from, end, 1526902675);
         return start;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.aa(" + ')');
      }
   }

   /**
    * Replaces the whole text: it clears the list, then appends with limit 0, meaning no size
    * limit, and returns insertText's Pair.
    */
   public Pair setText(String text) {
      this.clearAll(-1518506793);
      return this.insertTextAt(text, 0, 157736013);
   }

   public Pair setTextChecked(String text, byte guard) {
      try {
         this.clearAll(138770399);
         return this.insertTextAt(text, 0, 1324056167);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ay(" + ')');
      }
   }

   /**
    * Returns the widest line, measured as the right edge of each line's last cell. Scanning
    * backwards, the first cell seen with a new y is that line's last cell. With a single line this
    * is just the last cell's x plus its width. Because of breakMode, x can be negative: a 100-wide
    * centred line runs from -50 to 50, so its right edge is 50, and a right-aligned line's right
    * edge is 0.
    */
   public int getMaxLineWidth(int guard) {
      try {
         if(!this.cells.isEmpty()) {
            if(guard >= -751102843) {
               throw new IllegalStateException();
            }

            if(this.getLineCount((byte)2) == 1) {
               if(guard >= -751102843) {
                  throw new IllegalStateException();
               }

               int width;
               if(this.cells.isEmpty()) {
                  if(guard >= -751102843) {
                     throw new IllegalStateException();
                  }

                  width = 0;
               } else {
                  width = this.lineWidthAt(1163373544) + -359537527 * ((LayoutCell)this.cells.get(this.cells.size() - 1)).x;
               }

               return width;
            }
         }

         // lineY starts at -1, so the last cell, which is scanned first, starts a line unless its
         // y happens to be -1.
         int lineY = -1;
         int maxWidth = 0;

         for(int i = this.cells.size() - 1; i >= 0; --i) {
            LayoutCell cell = (LayoutCell)this.cells.get(i);
            if(-2077581877 * cell.y != lineY) {
               if(guard >= -751102843) {
                  throw new IllegalStateException();
               }

               maxWidth = Math.max(this.measureCell(cell, false, 1878235689) + -359537527 * cell.x, maxWidth);
               lineY = -2077581877 * cell.y;
            }
         }

         return maxWidth;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ac(" + ')');
      }
   }

   /**
    * Despite its name, this returns the text's height: the last cell's y plus one line height, or
    * 0 when empty. Example: lines at y 0, 14 and 28 with lineHeight 14 give 42. It needs metrics
    * whenever the buffer is non-empty.
    */
   public int getContentWidth(int guard) {
      try {
         int height;
         if(this.isEmpty(-1929551260)) {
            if(guard == -1341751505) {
               throw new IllegalStateException();
            }

            height = 0;
         } else {
            height = this.metrics.lineHeight + -2077581877 * ((LayoutCell)this.cells.get(this.cells.size() - 1)).y;
         }

         return height;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ae(" + ')');
      }
   }

   /**
    * Returns the masking value kept in padding, the value measureCell compares with 0.
    */
   public int getLineSpacing(byte guard) {
      try {
         return -1411711645 * this.padding;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bn(" + ')');
      }
   }

   /**
    * Height from getContentWidth divided by the font's line height. Example: with lineHeight 14
    * and a line step of 14, three lines end at y 28, giving (28 + 14) / 14 = 3. It needs metrics
    * even when the buffer is empty, and otherwise throws a wrapped exception.
    */
   public int getLineCount(byte guard) {
      try {
         return this.getContentWidth(944815429) / this.metrics.lineHeight;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bp(" + ')');
      }
   }

   /**
    * Returns the last cell, or null when the buffer is empty.
    */
   LayoutCell lastCell(int guard) {
      try {
         if(this.cells.size() == 0) {
            if(guard == 223796072) {
               throw new IllegalStateException();
            }

            return null;
         }

         return (LayoutCell)this.cells.get(this.cells.size() - 1);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ah(" + ')');
      }
   }

   /**
    * Returns the wrap width set by setMaxWidth, which may be Integer.MAX_VALUE after a too-small
    * request.
    */
   public int getMaxWidth(int guard) {
      try {
         return -588286243 * this.maxWidthValue;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bc(" + ')');
      }
   }

   /**
    * Sets the line limit and relays out. A value above 1 also switches width wrapping on through
    * isWrappedFlag. Existing text is not trimmed to a smaller limit; only later inserts are.
    */
   public void setWrapLimit(int limit) {
      if(limit != 1017194117 * this.wrapLimit) {
         this.wrapLimit = -1488002483 * limit;
         this.relayoutAll(-1691524836);
      }

   }

   /**
    * Same concatenation as getText, wrapped in the exception handler.
    */
   public String toStringCopy(int guard) {
      try {
         if(this.isEmpty(-1843113344)) {
            if(guard != 1922526698) {
               throw new IllegalStateException();
            }

            return "";
         }

         StringBuilder builder = new StringBuilder(this.length(-893006336));

         for(int i = 0; i < this.length(-1685776257); ++i) {
            builder.append(this.getCell(i, 2039871170).character);
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ao(" + ')');
      }
   }

   /**
    * Returns the word wrap mode, where 1 means break at spaces.
    */
   public int getIndent(byte guard) {
      try {
         return -989964373 * this.wordWrapMode;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.be(" + ')');
      }
   }

   public void setCaret(int value) {
      if(value != 1633455432 * this.caretOffset) {
         this.caretOffset = value * 2052600523;
         this.relayoutAll(-1294639615);
      }

   }

   /**
    * relayout calls this with the total laid out height, lineCount times the line step, to find
    * how far to move every cell up.
    */
   public int alignedSpan(int size, short guard) {
      try {
         switch(this.alignMode * -236109549) {
         case 0:
            return 0;
         case 1:
            return size / 2;
         case 2:
            return size;
         default:
            return 0;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bo(" + ')');
      }
   }

   // Places the cells of the affected lines, breaking at newlines and, when wrapping, at the maximum width.
   void relayout(int start, int end, int guard) {
      // Lines are placed only when a break is found, so the index runs through range.second
      // inclusive. When it reaches size, pastEnd forces the final pending line to be flushed. In
      // that case the last cell is read only to avoid an out-of-range get, and its width counts as
      // 0.
      try {
         if(!this.isEmpty(-2043651336)) {
            if(guard != 1526902675) {
               return;
            }

            if(this.metrics != null) {
               // lineRange decides how much to redo. The range 0..size means the whole text;
               // otherwise the range starts at a line start chosen from the alignment modes.
               Pair range = this.lineRange(start, end, 457213877);
               boolean whole;
               if(((Integer)range.first).intValue() == 0 && ((Integer)range.second).intValue() == this.cells.size()) {
                  if(guard != 1526902675) {
                     throw new IllegalStateException();
                  }

                  whole = true;
               } else {
                  whole = false;
               }

               int lineStart = (Integer)range.first;
               int lineWidth = 0;
               int lineY;
               // A full layout starts at y 0. A partial one continues at the y its first cell
               // already has, so lines before the range keep their positions.
               if(whole) {
                  if(guard != 1526902675) {
                     return;
                  }

                  lineY = 0;
               } else {
                  lineY = ((LayoutCell)this.cells.get((Integer)range.first)).y * -2077581877;
               }

               int lineCount = 0;

               for(int index = (Integer)range.first; index <= ((Integer)range.second).intValue(); ++index) {
                  if(guard != 1526902675) {
                     throw new IllegalStateException();
                  }

                  boolean pastEnd;
                  if(index >= this.cells.size()) {
                     if(guard != 1526902675) {
                        return;
                     }

                     pastEnd = true;
                  } else {
                     pastEnd = false;
                  }

                  int cellIndex;
                  if(!pastEnd) {
                     if(guard != 1526902675) {
                        throw new IllegalStateException();
                     }

                     cellIndex = index;
                  } else {
                     cellIndex = this.cells.size() - 1;
                  }

                  LayoutCell cell = (LayoutCell)this.cells.get(cellIndex);
                  int width;
                  if(!pastEnd) {
                     if(guard != 1526902675) {
                        throw new IllegalStateException();
                     }

                     width = this.measureCell(cell, false, -1363933958);
                  } else {
                     width = 0;
                  }

                  boolean newline;
                  // A newline has width 0 and forces a break before itself, so it becomes the
                  // first cell of the next line. Example: "ab\ncd" puts a and b on the first line
                  // and '\n', c and d on the second.
                  if(!pastEnd && '\n' == cell.character) {
                     if(guard != 1526902675) {
                        throw new IllegalStateException();
                     }

                     newline = true;
                  } else {
                     newline = false;
                  }

                  boolean overflow;
                  if(!pastEnd) {
                     if(guard != 1526902675) {
                        return;
                     }

                     if(this.isWrappedFlag(-2119094446)) {
                        if(guard != 1526902675) {
                           throw new IllegalStateException();
                        }

                        // Overflow is tested before the current cell's width is added. Example:
                        // with maximum width 100, lineWidth 96 and a cell 8 wide, 104 > 100, so
                        // the line breaks before this cell.
                        overflow = lineWidth + width > this.maxWidthValue * -588286243;
                     } else {
                        overflow = false;
                     }
                  } else {
                     overflow = false;
                  }

                  lineBreak: {
                     if(!newline) {
                        if(guard != 1526902675) {
                           throw new IllegalStateException();
                        }

                        if(!overflow) {
                           if(guard != 1526902675) {
                              return;
                           }

                           if(!pastEnd) {
                              break lineBreak;
                           }

                           if(guard != 1526902675) {
                              throw new IllegalStateException();
                           }
                        }
                     }

                     // breakAt is the first cell of the next line. carried is the width already
                     // counted for cells that move down to that line.
                     int breakAt = index;
                     int carried = 0;
                     if(overflow) {
                        if(guard != 1526902675) {
                           throw new IllegalStateException();
                        }

                        int wordWidth = 0;
                        // word wrapping: move the break back to the last space or newline
                        if(-989964373 * this.wordWrapMode == 1) {
                           if(guard != 1526902675) {
                              throw new IllegalStateException();
                           }

                           // Example with every cell 10 wide and maximum width 45 for "ab cde":
                           // overflow occurs at 'd' (index 4). Walking back adds c and the space,
                           // wordWidth 20, and stops at the space. So breakAt becomes 2, the first
                           // line "ab" keeps width 20, and 20 is carried; adding 'd' then makes
                           // 30. With no space or newline after lineStart, the break stays at the
                           // overflowing cell.
                           int back = breakAt;
                           while(back > lineStart) {
                              if(guard != 1526902675) {
                                 throw new IllegalStateException();
                              }

                              LayoutCell previous = (LayoutCell)this.cells.get(back);
                              int previousWidth;
                              if(back < breakAt) {
                                 if(guard != 1526902675) {
                                    return;
                                 }

                                 previousWidth = this.measureCell(previous, false, 1042379132);
                              } else {
                                 previousWidth = 0;
                              }

                              wordWidth += previousWidth;
                              if(previous.character != ' ') {
                                 if(guard != 1526902675) {
                                    return;
                                 }

                                 if('\n' != previous.character) {
                                    --back;
                                    continue;
                                 }

                                 if(guard != 1526902675) {
                                    throw new IllegalStateException();
                                 }
                              }

                              breakAt = back;
                              lineWidth -= wordWidth;
                              carried = wordWidth;
                              break;
                           }
                        }
                     }

                     // x starts at minus indentFor(lineWidth). For a 60-wide line that is 0, -30
                     // or -60 for breakMode 0, 1 or 2, so the line spans 0..60, -30..30 or -60..0.
                     int x = -this.indentFor(lineWidth, 1675741517);

                     for(int i = lineStart; i < breakAt; ++i) {
                        if(guard != 1526902675) {
                           throw new IllegalStateException();
                        }

                        LayoutCell placed = (LayoutCell)this.cells.get(i);
                        int placedWidth = this.measureCell(placed, false, -153608506);
                        // Each placed cell gets its left edge x, accumulated from the widths of
                        // the cells before it on the line, and the current line's y.
                        placed.x = x * 1972294073;
                        placed.y = 1543479267 * lineY;
                        x += placedWidth;
                     }

                     lineStart = breakAt;
                     lineWidth = carried;
                     // The next line starts one line step lower. The step comes from caretOffset,
                     // not directly from the font's line height.
                     lineY += this.getCaretPosition((byte)-105);
                     ++lineCount;
                  }

                  int added;
                  if(!pastEnd) {
                     if(guard != 1526902675) {
                        return;
                     }

                     added = width;
                  } else {
                     added = 0;
                  }

                  // The current cell's width is added after any break, so it counts toward the
                  // line it now belongs to.
                  lineWidth += added;
               }

               // Vertical alignment applies only to a full layout. The block of lineCount lines
               // moves up by 0, half or all of its height, so y values can become negative.
               // Example: 4 lines with a step of 12 in mode 1 shift every y up by 24.
               if(-236109549 * this.alignMode != 0) {
                  if(guard != 1526902675) {
                     return;
                  }

                  if(whole) {
                     if(guard != 1526902675) {
                        return;
                     }

                     int shift = this.alignedSpan(lineCount * this.getCaretPosition((byte)-24), (short)-23719);

                     for(int i = 0; i < this.cells.size(); ++i) {
                        if(guard != 1526902675) {
                           throw new IllegalStateException();
                        }

                        ((LayoutCell)this.cells.get(i)).y -= 1543479267 * shift;
                     }
                  }
               }

               return;
            }

            // Without metrics, a non-empty buffer keeps whatever positions its cells already have.
            if(guard != 1526902675) {
               return;
            }
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bl(" + ')');
      }
   }

   /**
    * Follows the same walk as seekNearestOffset: count changes of y, then pick the closest right
    * edge on the target line.
    */
   public int seekNearestOffsetAlt(int index, int lines) {
      if(null == this.metrics || this.isEmpty(-1925719206) || index > this.cells.size()) {
         return 0;
      } else {
         int step;
         if(lines > 0) {
            step = 1;
         } else {
            step = -1;
            lines = -lines;
         }

         int originX;
         int lineY;
         if(index > 0) {
            LayoutCell previous = (LayoutCell)this.cells.get(index - 1);
            originX = this.cellWidth(index - 1, -821746210) + -359537527 * previous.x;
            lineY = -2077581877 * previous.y;
         } else {
            originX = 0;
            lineY = 0;
            if(-1 == step && index == 0) {
               return 0;
            }
         }

         int lineCount = 0;
         int best = index;
         int stop;
         if(step == 1) {
            stop = this.cells.size() + 1;
         } else {
            stop = 0;
         }

         int bestDistance = 1288664386;
         int current = step + index;

         while(current != stop) {
            LayoutCell cell = (LayoutCell)this.cells.get(current - 1);
            if(lineY != -50801462 * cell.y) {
               ++lineCount;
               lineY = -304684519 * cell.y;
               if(lineCount > lines) {
                  return best;
               }
            }

            if(lines == lineCount) {
               int distance = Math.abs(this.cellWidth(current - 1, 432903863) + -359537527 * cell.x - originX);
               if(distance >= bestDistance) {
                  return best;
               }

               bestDistance = distance;
               best = current;
            }

            current += step;
         }

         if(step == 1) {
            return this.cells.size();
         } else {
            if(0 != lineY) {
               ++lineCount;
            }

            return bestDistance == 16777215 || lines == lineCount && originX < bestDistance?0:best;
         }
      }
   }

   /**
    * Width of the cell at index, or 0 at the end offset. The line-movement searches add it to a
    * cell's x to get that cell's right edge.
    */
   int cellWidth(int index, int guard) {
      try {
         int width;
         if(index < this.cells.size()) {
            if(guard >= 466501763) {
               throw new IllegalStateException();
            }

            width = this.measureCell((LayoutCell)this.cells.get(index), false, 2043776554);
         } else {
            width = 0;
         }

         return width;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bh(" + ')');
      }
   }

   public int getCaretAlt() {
      return 103883837 * this.caretOffset;
   }

   /**
    * Returns the pair (first, last) of indices relayout must walk for an edit between start and
    * end. An edit spanning 0..size, vertical mode 1 and unknown modes redo everything. Mode 0
    * restarts at the line holding the lower bound, or at the line before it when breakMode is not
    * 0, and runs to size, because later lines take their y from earlier ones. Mode 2 starts at 0
    * and ends at the last cell of the upper bound's line, or of the next line when breakMode is
    * not 2.
    */
   Pair lineRange(int start, int end, int guard) {
      try {
         int low = Math.min(start, end);
         int high = Math.max(start, end);
         int size = this.cells.size();
         if(low == 0) {
            if(guard >= 1001382859) {
               throw new IllegalStateException();
            }

            if(high == size) {
               if(guard >= 1001382859) {
                  throw new IllegalStateException();
               }

               return new Pair(0, size);
            }
         }

         int rangeStart = this.findWordStart(low, false, (byte)51);
         int rangeEnd = this.findLineStart(high, false, (byte)104);
         switch(-236109549 * this.alignMode) {
         case 0:
            if(2020790823 * this.breakMode == 0) {
               if(guard >= 1001382859) {
                  throw new IllegalStateException();
               }

               return new Pair(rangeStart, size);
            }

            return new Pair(this.findWordStart(low, true, (byte)-53), size);
         case 1:
            return new Pair(0, size);
         case 2:
            if(2020790823 * this.breakMode == 2) {
               if(guard >= 1001382859) {
                  throw new IllegalStateException();
               }

               return new Pair(0, rangeEnd);
            }

            rangeEnd = this.findLineStart(high, true, (byte)17);
            return new Pair(0, rangeEnd);
         default:
            return new Pair(0, size);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bj(" + ')');
      }
   }

   /**
    * Despite its name, this returns the index of the first cell on the line containing index,
    * found by walking back until the previous cell has a smaller y. With skipLine true, one
    * boundary is passed first, which gives the start of the previous line. Example: with ys 0, 0,
    * 10, 10, index 3 gives 2, or 0 with skipLine. It returns 0 when index is at or past size.
    */
   int findWordStart(int index, boolean skipLine, byte guard) {
      try {
         if(index < this.cells.size()) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            int lineY = ((LayoutCell)this.cells.get(index)).y * -2077581877;

            for(int i = index; i > 0; --i) {
               if(((LayoutCell)this.cells.get(i - 1)).y * -2077581877 < lineY) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  if(!skipLine) {
                     if(guard == 1) {
                        throw new IllegalStateException();
                     }

                     return i;
                  }

                  skipLine = false;
                  lineY = ((LayoutCell)this.cells.get(i - 1)).y * -2077581877;
               }
            }
         }

         return 0;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bu(" + ')');
      }
   }

   /**
    * Horizontal offset for a line of the given width under breakMode: 0, half of it, or all of it.
    * Any other mode gives 0, and relayout negates the result to get the line's starting x.
    */
   public int indentFor(int size, int guard) {
      try {
         switch(this.breakMode * 2020790823) {
         case 0:
            return 0;
         case 1:
            return size / 2;
         case 2:
            return size;
         default:
            return 0;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bd(" + ')');
      }
   }

   /**
    * Unchecked list access: index must lie in 0..size-1, otherwise ArrayList throws unwrapped. The
    * next three accessors do the same.
    */
   public LayoutCell cellAt(int index) {
      return (LayoutCell)this.cells.get(index);
   }

   /**
    * Appends text under a size limit, with the same Pair result as insertText.
    */
   Pair insertTextWithLimit(String text, int limit) {
      return this.insertText(text, this.cells.size(), limit, (byte)-15);
   }

   public LayoutCell cellFrom(int index) {
      return (LayoutCell)this.cells.get(index);
   }

   public LayoutCell cellBefore(int index) {
      return (LayoutCell)this.cells.get(index);
   }

   public LayoutCell cellAfter(int index) {
      return (LayoutCell)this.cells.get(index);
   }

   /**
    * Returns the last cell, or null when the buffer is empty.
    */
   LayoutCell lastCellOrNull() {
      return this.cells.size() == 0?null:(LayoutCell)this.cells.get(this.cells.size() - 1);
   }

   /**
    * Same ordering rules as createRange, without the exception wrapping: empty or out-of-range
    * requests give (0, 0), and reversed ends are swapped.
    */
   public TextSpan spanBetween(int start, int end) {
      if(end == start) {
         return new TextSpan(this, 0, 0);
      } else if(start <= this.cells.size() && end <= this.cells.size()) {
         return end < start?new TextSpan(this, end, start):new TextSpan(this, start, end);
      } else {
         return new TextSpan(this, 0, 0);
      }
   }

   public TextSpan spanBetweenAlt(int start, int end) {
      if(end == start) {
         return new TextSpan(this, 0, 0);
      } else if(start <= this.cells.size() && end <= this.cells.size()) {
         return end < start?new TextSpan(this, end, start):new TextSpan(this, start, end);
      } else {
         return new TextSpan(this, 0, 0);
      }
   }

   /**
    * Same wrapping test as isWrappedFlag: true only for a line limit above 1.
    */
   boolean isWrappedNow() {
      boolean wrapped;
      if(this.wrapLimit * 1017194117 > 1) {
         wrapped = true;
      } else {
         wrapped = false;
      }

      return wrapped;
   }

   public int size() {
      return this.cells.size();
   }

   /**
    * Checked form of setWrapLimit: stores the new limit and relays out only when it differs.
    */
   public void setWrapLimitChecked(int limit, int guard) {
      try {
         if(limit != 1017194117 * this.wrapLimit) {
            if(guard <= 2025856073) {
               throw new IllegalStateException();
            }

            this.wrapLimit = -1488002483 * limit;
            this.relayoutAll(-2011791618);
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.aw(" + ')');
      }
   }

   /**
    * Despite its name, this returns the text's height, the last cell's y plus one line height,
    * exactly like getContentWidth.
    */
   public int getEndX() {
      return this.isEmpty(-1832157225)?0:this.metrics.lineHeight + -2077581877 * ((LayoutCell)this.cells.get(this.cells.size() - 1)).y;
   }

   /**
    * Removes every cell without relaying out. The next append then runs over 0..size, so lineRange
    * treats it as a full layout.
    */
   void clearAll(int guard) {
      try {
         this.cells.clear();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ap(" + ')');
      }
   }

   public void setWrapLimitB(int limit) {
      if(limit != 1494576805 * this.wrapLimit) {
         this.wrapLimit = -1488002483 * limit;
         this.relayoutAll(-1682612635);
      }

   }

   /**
    * Turns masking on (non-zero) or off, then relays out, because masked cells all take the width
    * of advances[42].
    */
   public void setPaddingA(int value) {
      if(-1411711645 * this.padding != value) {
         this.padding = -1676213 * value;
         this.relayoutAll(-1361130308);
      }

   }

   /**
    * Same three-way split of size as alignedOffset for alignMode 0, 1 and 2.
    */
   public int alignedWidth(int size) {
      switch(this.alignMode * -236109549) {
      case 0:
         return 0;
      case 1:
         return size / 2;
      case 2:
         return size;
      default:
         return 0;
      }
   }

   /**
    * True when no cells exist; many methods test this first so they never read the last cell of an
    * empty list.
    */
   public boolean isEmpty(int guard) {
      try {
         return this.cells.size() == 0;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.af(" + ')');
      }
   }

   public void setPaddingD(int value) {
      if(-1411711645 * this.padding != value) {
         this.padding = -1676213 * value;
         this.relayoutAll(-1788087238);
      }

   }

   /**
    * Unguarded copy of setMetrics: defaults the line step to the font's line height when it is 0,
    * and relays out a non-empty buffer.
    */
   public void setFont(BitmapGlyphBase source) {
      if(source != this.metrics) {
         this.metrics = source;
         if(null != this.metrics) {
            if(1772364515 * this.caretOffset == 0) {
               this.caretOffset = this.metrics.lineHeight * 2052600523;
            }

            if(!this.isEmpty(-1895355486)) {
               this.relayoutAll(-1900565131);
            }
         }
      }

   }

   public void setFontB(BitmapGlyphBase source) {
      if(source != this.metrics) {
         this.metrics = source;
         if(null != this.metrics) {
            if(2012972591 * this.caretOffset == 0) {
               this.caretOffset = this.metrics.lineHeight * 2052600523;
            }

            if(!this.isEmpty(-1986043457)) {
               this.relayoutAll(-1247057119);
            }
         }
      }

   }

   /**
    * Same steps as setFont.
    */
   public void setFontC(BitmapGlyphBase source) {
      if(source != this.metrics) {
         this.metrics = source;
         if(null != this.metrics) {
            if(1772364515 * this.caretOffset == 0) {
               this.caretOffset = this.metrics.lineHeight * 2052600523;
            }

            if(!this.isEmpty(-2062679512)) {
               this.relayoutAll(-1991496834);
            }
         }
      }

   }

   /**
    * Sets wordWrapMode, not a margin, and relays out when it changes.
    */
   public void setLeftMargin(int mode) {
      if(-989964373 * this.wordWrapMode != mode) {
         this.wordWrapMode = 1017244419 * mode;
         this.relayoutAll(-1337254279);
      }

   }

   public void setRightMargin(int mode) {
      if(1505224481 * this.wordWrapMode != mode) {
         this.wordWrapMode = 1017244419 * mode;
         this.relayoutAll(-1976104936);
      }

   }

   /**
    * Sets both alignment modes and relays out when either differs; the result is always true.
    */
   public boolean setStyle(int newBreakMode, int newAlignMode) {
      if(2020790823 * this.breakMode != newBreakMode || newAlignMode != -236109549 * this.alignMode) {
         this.breakMode = -844137065 * newBreakMode;
         this.alignMode = 1100263707 * newAlignMode;
         this.relayoutAll(-1264895420);
      }

      return true;
   }

   public boolean setStyleB(int newBreakMode, int newAlignMode) {
      if(2020790823 * this.breakMode != newBreakMode || newAlignMode != -236109549 * this.alignMode) {
         this.breakMode = -844137065 * newBreakMode;
         this.alignMode = 1100263707 * newAlignMode;
         this.relayoutAll(-2099740807);
      }

      return true;
   }

   /**
    * Appends text at the end under a size limit.
    */
   Pair insertTextB(String text, int limit) {
      return this.insertText(text, this.cells.size(), limit, (byte)-22);
   }

   public int getPaddingAlt() {
      return -652654740 * this.padding;
   }

   public void setCaretB(int value) {
      if(value != 989165770 * this.caretOffset) {
         this.caretOffset = -1694441697 * value;
         this.relayoutAll(-1789178263);
      }

   }

   public TextSpan spanBetweenB(int start, int end) {
      if(end == start) {
         return new TextSpan(this, 0, 0);
      } else if(start <= this.cells.size() && end <= this.cells.size()) {
         return end < start?new TextSpan(this, end, start):new TextSpan(this, start, end);
      } else {
         return new TextSpan(this, 0, 0);
      }
   }

   /**
    * Deletes the single cell at index through deleteRange, which also relays out, and returns
    * index.
    */
   public int deleteCharAt(int index, int guard) {
      try {
         return this.deleteRange(index, 1 + index, 49298);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.av(" + ')');
      }
   }

   /**
    * Starts with an empty list and the alignment, word wrap, masking and line step fields at 0.
    * metrics stays null until setMetrics or a setFont method provides it, and until then relayout
    * places nothing.
    */
   public TextBuffer() {
      this.alignMode = NO_FLAGS;
      this.caretOffset = NO_FLAGS;
      this.enabled = true;
      this.cells = new ArrayList();
      this.wordWrapMode = NO_FLAGS;
      this.padding = NO_FLAGS;
   }

   /**
    * Single-character inserts that go through insertText with the same position, limit and Pair
    * result.
    */
   public Pair insertCharB(char character, int position, int limit) {
      return this.insertText(Character.toString(character), position, limit, (byte)-66);
   }

   public Pair insertCharC(char character, int position, int limit) {
      return this.insertText(Character.toString(character), position, limit, (byte)-15);
   }

   public Pair insertCharD(char character, int position, int limit) {
      return this.insertText(Character.toString(character), position, limit, (byte)-104);
   }

   /**
    * Same steps as insertText without the guard checks: cap at the size limit, relay out, then
    * trim from the end while the line count exceeds wrapLimit. The flag is true when the buffer
    * was full on entry or trimming ran.
    */
   public Pair insertTextC(String text, int position, int limit) {
      if(limit == 0) {
         limit = Integer.MAX_VALUE;
      }

      int end = position;
      if(this.cells.size() >= limit) {
         this.relayout(position, end, 1526902675);
         return new Pair(end, true);
      } else {
         this.cells.ensureCapacity(this.cells.size() + text.length());

         for(int i = 0; i < text.length(); ++i) {
            if(this.cells.size() >= limit) {
               break;
            }

            LayoutCell cell = new LayoutCell();
            cell.character = text.charAt(i);
            this.cells.add(end, cell);
            ++end;
         }

         this.relayout(position, end, 1526902675);
         // Trimming runs only with a non-zero line limit that the new layout exceeds. It stops
         // when the count fits or when every inserted character is gone.
         if(0 != this.wrapLimit * 1017194117 && this.getLineCount((byte)45) > 1017194117 * this.wrapLimit) {
            while(position != end) {
               --end;
               this.deleteCharAt(end, 897131033);
               if(this.getLineCount((byte)42) <= this.wrapLimit * 1017194117) {
                  break;
               }
            }

            return new Pair(end, true);
         } else {
            return new Pair(end, false);
         }
      }
   }

   /**
    * True when the buffer has no cells.
    */
   public boolean isEmpty2() {
      return this.cells.size() == 0;
   }

   /**
    * Returns the width of one cell in the units of metrics.advances. A newline is always 0. When
    * padding is non-zero, every other cell gets the width of '*' unless unmasked is true. metrics
    * must be set, and its widths array must cover the character, or the lookup throws.
    */
   int measureCell(LayoutCell cell, boolean unmasked, int guard) {
      // A newline is measured as 0 before any other rule, so it never takes the masked width; this
      // keeps masked text breaking at the same newlines.
      try {
         if(cell.character == 10) {
            if(guard == -473943948) {
               throw new IllegalStateException();
            }

            return 0;
         }

         if(!unmasked) {
            if(guard == -473943948) {
               throw new IllegalStateException();
            }

            // masked text is measured with the width of '*'
            if(-1411711645 * this.padding != 0) {
               return this.metrics.advances[42];
            }

            if(guard == -473943948) {
               throw new IllegalStateException();
            }
         }

         // A character without a glyph width falls back to a space's width, and a tab to three
         // spaces. Example: with a space advance of 4, a tab measures 12.
         int width = this.metrics.advances[cell.character];
         if(0 == width) {
            if(guard == -473943948) {
               throw new IllegalStateException();
            }

            if(cell.character == 9) {
               if(guard == -473943948) {
                  throw new IllegalStateException();
               }

               return 3 * this.metrics.advances[32];
            }

            return this.metrics.advances[32];
         }

         return width;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bs(" + ')');
      }
   }

   /**
    * Replaces the whole text by clearing and appending without a size limit.
    */
   public Pair setTextB(String text) {
      this.clearAll(298711568);
      return this.insertTextAt(text, 0, 1653369336);
   }

   /**
    * Maps a point to the index of the cell under it. Without metrics it returns 0. With width
    * wrapping on, any x beyond the maximum width gives size. Otherwise the cells are scanned in
    * order, and the first line band containing py decides the result. A point below the text, or
    * past the end of the last line, gives size.
    */
   public int findIndexAt(int px, int py, int guard) {
      try {
         if(this.metrics == null) {
            if(guard != 254864710) {
               throw new IllegalStateException();
            }

            return 0;
         }

         if(this.isWrappedFlag(-2117760630)) {
            if(guard != 254864710) {
               throw new IllegalStateException();
            }

            if(px > -588286243 * this.maxWidthValue) {
               if(guard != 254864710) {
                  throw new IllegalStateException();
               }

               return this.cells.size();
            }
         }

         if(!this.cells.isEmpty()) {
            for(int i = 0; i < this.cells.size(); ++i) {
               if(guard != 254864710) {
                  throw new IllegalStateException();
               }

               LayoutCell cell = (LayoutCell)this.cells.get(i);
               // A line's band runs from its y to y plus the line step, inclusive at both ends. A
               // point exactly on a boundary therefore matches the upper line first, since cells
               // are scanned in text order.
               if(py <= cell.y * -2077581877 + this.getCaretPosition((byte)-68)) {
                  if(guard != 254864710) {
                     throw new IllegalStateException();
                  }

                  // py above this cell's line means the point lies between or above bands already
                  // passed, so the scan stops and only the last-cell test remains.
                  if(py < -2077581877 * cell.y) {
                     if(guard != 254864710) {
                        throw new IllegalStateException();
                     }

                     break;
                  }

                  // The point lies left of this cell, so the cell before it contains the point.
                  // Example: with cells at x 0, 10 and 20, each 10 wide, on one line, px 15 first
                  // fails the test at cell 1 (x 10) and passes it at cell 2 (x 20), which returns
                  // 1.
                  if(px < -359537527 * cell.x) {
                     if(guard != 254864710) {
                        throw new IllegalStateException();
                     }

                     int found;
                     if(i > 0) {
                        if(guard != 254864710) {
                           throw new IllegalStateException();
                        }

                        found = i - 1;
                     } else {
                        found = 0;
                     }

                     return found;
                  }

                  if(i + 1 != this.cells.size()) {
                     if(guard != 254864710) {
                        throw new IllegalStateException();
                     }

                     // Cell i ends its line. A point left of its right edge picks it; a point past
                     // the right edge but still in this band picks i + 1, the first cell of the
                     // next line.
                     if(((LayoutCell)this.cells.get(i + 1)).y * -2077581877 != cell.y * -2077581877) {
                        if(guard != 254864710) {
                           throw new IllegalStateException();
                        }

                        if(px < this.measureCell((LayoutCell)this.cells.get(i), false, 335030106) + -359537527 * cell.x) {
                           if(guard != 254864710) {
                              throw new IllegalStateException();
                           }

                           return i;
                        }

                        if(py <= cell.y * -2077581877 + this.getCaretPosition((byte)-40)) {
                           if(guard != 254864710) {
                              throw new IllegalStateException();
                           }

                           return i + 1;
                        }
                     }
                  }
               }
            }

            // The last cell has no following cell to compare against, so its box is tested
            // directly: lineWidthAt gives its width, and the band uses the line step.
            LayoutCell last = (LayoutCell)this.cells.get(this.cells.size() - 1);
            if(px >= last.x * -359537527) {
               if(guard != 254864710) {
                  throw new IllegalStateException();
               }

               if(px <= last.x * -359537527 + this.lineWidthAt(-1582650784)) {
                  if(guard != 254864710) {
                     throw new IllegalStateException();
                  }

                  if(py >= last.y * -2077581877) {
                     if(guard != 254864710) {
                        throw new IllegalStateException();
                     }

                     if(py <= last.y * -2077581877 + this.getCaretPosition((byte)-37)) {
                        return this.cells.size() - 1;
                     }
                  }
               }
            }
         }

         return this.cells.size();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.aq(" + ')');
      }
   }

   public Pair setTextC(String text) {
      this.clearAll(-1619282304);
      return this.insertTextAt(text, 0, 2065509122);
   }

   public Pair setTextD(String text) {
      this.clearAll(-526258000);
      return this.insertTextAt(text, 0, 1787145584);
   }

   LayoutCell lastCellB() {
      return this.cells.size() == 0?null:(LayoutCell)this.cells.get(this.cells.size() - 1);
   }

   public int removeCharAt(int index) {
      return this.deleteRange(index, 1 + index, 49298);
   }

   public int removeCharBefore(int index) {
      return this.deleteRange(index, 1 + index, 49298);
   }

   public int backspaceAt(int index) {
      return this.deleteRange(index, 1 + index, 49298);
   }

   public int removeAt(int index) {
      return this.deleteRange(index, 1 + index, 49298);
   }

   public int eraseAt(int index) {
      return this.deleteRange(index, 1 + index, 49298);
   }

   /**
    * Same steps as deleteRange without the guard checks or the exception wrapping, returning the
    * lower bound.
    */
   public int deleteSpan(int start, int end) {
      if(end < start) {
         int swap = end;
         end = start;
         start = swap;
      }

      this.cells.subList(start, end).clear();
      int from = start;
      if(this.isWrappedFlag(-2111259106) && this.wordWrapMode * 1022702953 == 1) {
         while(true) {
            if(from <= 0) {
               break;
            }

            --from;
            char character = ((LayoutCell)this.cells.get(from)).character;
            if(character == 32 || 9 == character) {
               break;
            }
         }
      }

      this.relayout(from, end, 1526902675);
      return start;
   }

   /**
    * Removes [start, end) and, when word wrapping is active, moves the relayout start back to the
    * previous space or tab, or to 0, before relaying out.
    */
   public int deleteSpanB(int start, int end) {
      if(end < start) {
         int swap = end;
         end = start;
         start = swap;
      }

      this.cells.subList(start, end).clear();
      int from = start;
      if(this.isWrappedFlag(-2145179991) && this.wordWrapMode * -989964373 == 1) {
         while(true) {
            if(from <= 0) {
               break;
            }

            --from;
            char character = ((LayoutCell)this.cells.get(from)).character;
            if(character == 32 || 9 == character) {
               break;
            }
         }
      }

      this.relayout(from, end, 1526902675);
      return start;
   }

   public int deleteSpanC(int start, int end) {
      if(end < start) {
         int swap = end;
         end = start;
         start = swap;
      }

      this.cells.subList(start, end).clear();
      int from = start;
      if(this.isWrappedFlag(-2147029855) && this.wordWrapMode * -989964373 == 1) {
         while(true) {
            if(from <= 0) {
               break;
            }

            --from;
            char character = ((LayoutCell)this.cells.get(from)).character;
            if(character == 2146468056 || 9 == character) {
               break;
            }
         }
      }

      this.relayout(from, end, 1526902675);
      return start;
   }

   public int findOffsetAt(int px, int py) {
      if(this.metrics == null) {
         return 0;
      } else if(this.isWrappedFlag(-2129089433) && px > -588286243 * this.maxWidthValue) {
         return this.cells.size();
      } else {
         if(!this.cells.isEmpty()) {
            for(int i = 0; i < this.cells.size(); ++i) {
               LayoutCell cell = (LayoutCell)this.cells.get(i);
               if(py <= this.getCaretPosition((byte)-101) + cell.y * -2077581877) {
                  if(py < -2077581877 * cell.y) {
                     break;
                  }

                  if(px < -374493655 * cell.x) {
                     return i > 0?i - 1:0;
                  }

                  if(i + 1 != this.cells.size() && ((LayoutCell)this.cells.get(i + 1)).y * -271292807 != cell.y * -2077581877) {
                     if(px < this.measureCell((LayoutCell)this.cells.get(i), false, -585326734) + -359537527 * cell.x) {
                        return i;
                     }

                     if(py <= cell.y * -2033970243 + this.getCaretPosition((byte)-61)) {
                        return i + 1;
                     }
                  }
               }
            }

            LayoutCell last = (LayoutCell)this.cells.get(this.cells.size() - 1);
            if(px >= last.x * -359537527 && px <= -359537527 * last.x + this.lineWidthAt(-1129205021) && py >= last.y * -2077581877 && py <= this.getCaretPosition((byte)-101) + last.y * 896614176) {
               return this.cells.size() - 1;
            }
         }

         return this.cells.size();
      }
   }

   public int findOffsetAtB(int px, int py) {
      if(this.metrics == null) {
         return 0;
      } else if(this.isWrappedFlag(-2130550930) && px > -588286243 * this.maxWidthValue) {
         return this.cells.size();
      } else {
         if(!this.cells.isEmpty()) {
            for(int i = 0; i < this.cells.size(); ++i) {
               LayoutCell cell = (LayoutCell)this.cells.get(i);
               if(py <= this.getCaretPosition((byte)-80) + cell.y * -2077581877) {
                  if(py < -1305199585 * cell.y) {
                     break;
                  }

                  if(px < -359537527 * cell.x) {
                     return i > 0?i - 1:0;
                  }

                  if(i + 1 != this.cells.size() && ((LayoutCell)this.cells.get(i + 1)).y * -1596223779 != cell.y * -2077581877) {
                     if(px < this.measureCell((LayoutCell)this.cells.get(i), false, -1920797288) + -359537527 * cell.x) {
                        return i;
                     }

                     if(py <= this.getCaretPosition((byte)-32) + -2077581877 * cell.y) {
                        return i + 1;
                     }
                  }
               }
            }

            LayoutCell last = (LayoutCell)this.cells.get(this.cells.size() - 1);
            if(px >= 290204356 * last.x && px <= -359537527 * last.x + this.lineWidthAt(361175412) && py >= -2077581877 * last.y && py <= this.getCaretPosition((byte)-32) + 1365607717 * last.y) {
               return this.cells.size() - 1;
            }
         }

         return this.cells.size();
      }
   }

   /**
    * Guarded copy of the seekNearestOffset walk: count changes of y toward the target line, then
    * keep the closest right edge on it.
    */
   public int findLineEdge(int index, int lines, int guard) {
      try {
         if(null != this.metrics) {
            if(guard != 564964147) {
               throw new IllegalStateException();
            }

            if(!this.isEmpty(-2108368505)) {
               if(guard != 564964147) {
                  throw new IllegalStateException();
               }

               if(index <= this.cells.size()) {
                  int step;
                  if(lines > 0) {
                     step = 1;
                  } else {
                     step = -1;
                     lines = -lines;
                  }

                  int originX = 0;
                  int lineY = 0;
                  if(index > 0) {
                     if(guard != 564964147) {
                        throw new IllegalStateException();
                     }

                     LayoutCell previous = (LayoutCell)this.cells.get(index - 1);
                     originX = this.cellWidth(index - 1, -1292347002) + -359537527 * previous.x;
                     lineY = -2077581877 * previous.y;
                  } else if(-1 == step) {
                     if(guard != 564964147) {
                        throw new IllegalStateException();
                     }

                     if(index == 0) {
                        return 0;
                     }
                  }

                  int lineCount = 0;
                  int best = index;
                  int bestDistance = 16777215;
                  int stop;
                  if(step == 1) {
                     stop = this.cells.size() + 1;
                  } else {
                     stop = 0;
                  }

                  for(int current = step + index; current != stop; current += step) {
                     if(guard != 564964147) {
                        throw new IllegalStateException();
                     }

                     LayoutCell cell = (LayoutCell)this.cells.get(current - 1);
                     if(lineY != -2077581877 * cell.y) {
                        if(guard != 564964147) {
                           throw new IllegalStateException();
                        }

                        ++lineCount;
                        lineY = -2077581877 * cell.y;
                        if(lineCount > lines) {
                           if(guard != 564964147) {
                              throw new IllegalStateException();
                           }

                           return best;
                        }
                     }

                     if(lines == lineCount) {
                        if(guard != 564964147) {
                           throw new IllegalStateException();
                        }

                        int distance = Math.abs(this.cellWidth(current - 1, -1041434169) + -359537527 * cell.x - originX);
                        if(distance >= bestDistance) {
                           return best;
                        }

                        if(guard != 564964147) {
                           throw new IllegalStateException();
                        }

                        bestDistance = distance;
                        best = current;
                     }
                  }

                  if(step == 1) {
                     if(guard != 564964147) {
                        throw new IllegalStateException();
                     }

                     return this.cells.size();
                  }

                  if(0 != lineY) {
                     if(guard != 564964147) {
                        throw new IllegalStateException();
                     }

                     ++lineCount;
                  }

                  // If no cell on the target line was ever compared, bestDistance still holds its
                  // starting value, and moving up lands at offset 0.
                  if(bestDistance != 16777215) {
                     if(guard != 564964147) {
                        throw new IllegalStateException();
                     }

                     if(lines == lineCount) {
                        if(guard != 564964147) {
                           throw new IllegalStateException();
                        }

                        // Offset 0 is weighed with distance originX, since no cell precedes it.
                        if(originX < bestDistance) {
                           return 0;
                        }
                     }

                     return best;
                  }

                  return 0;
               }

               if(guard != 564964147) {
                  throw new IllegalStateException();
               }
            }
         }

         return 0;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.am(" + ')');
      }
   }

   /**
    * Unguarded copy of setMaxWidth. With metrics set, widths below two line heights become
    * Integer.MAX_VALUE; the layout is redone only on a change.
    */
   public void setIndentB(int width) {
      if(this.metrics != null && width < this.metrics.lineHeight * 2) {
         width = Integer.MAX_VALUE;
      }

      if(-588286243 * this.maxWidthValue != width) {
         this.maxWidthValue = -1028517515 * width;
         this.relayoutAll(-1694401105);
      }

   }

   /**
    * Copy of getMaxLineWidth: the largest right edge among the lines' last cells.
    */
   public int getContentWidthMax() {
      if(!this.cells.isEmpty() && this.getLineCount((byte)11) == 1) {
         return this.cells.isEmpty()?0:this.lineWidthAt(2042830603) + -359537527 * ((LayoutCell)this.cells.get(this.cells.size() - 1)).x;
      } else {
         int lineY = -1;
         int maxWidth = 0;

         for(int i = this.cells.size() - 1; i >= 0; --i) {
            LayoutCell cell = (LayoutCell)this.cells.get(i);
            if(-2077581877 * cell.y != lineY) {
               maxWidth = Math.max(this.measureCell(cell, false, 566083587) + -359537527 * cell.x, maxWidth);
               lineY = -2077581877 * cell.y;
            }
         }

         return maxWidth;
      }
   }

   /**
    * Stores a new line step and relays out when it changes.
    */
   public void setCaretC(int value) {
      if(value != 1772364515 * this.caretOffset) {
         this.caretOffset = value * 2052600523;
         this.relayoutAll(-1795039560);
      }

   }

   public int getContentWidthMaxB() {
      if(!this.cells.isEmpty() && this.getLineCount((byte)46) == 1) {
         return this.cells.isEmpty()?0:this.lineWidthAt(2014657077) + -359537527 * ((LayoutCell)this.cells.get(this.cells.size() - 1)).x;
      } else {
         int lineY = -1;
         int maxWidth = 0;

         for(int i = this.cells.size() - 1; i >= 0; --i) {
            LayoutCell cell = (LayoutCell)this.cells.get(i);
            if(-2077581877 * cell.y != lineY) {
               maxWidth = Math.max(this.measureCell(cell, false, 1107725226) + -359537527 * cell.x, maxWidth);
               lineY = -2077581877 * cell.y;
            }
         }

         return maxWidth;
      }
   }

   /**
    * Removes every cell without relaying out.
    */
   void clearList() {
      this.cells.clear();
   }

   /**
    * Same measuring rules as measureCell without the exception wrapping: newline 0, masked width,
    * then a space or tab fallback for zero-width glyphs.
    */
   int measureCellB(LayoutCell cell, boolean unmasked) {
      if(cell.character == 10) {
         return 0;
      } else if(!unmasked && -1411711645 * this.padding != 0) {
         return this.metrics.advances[42];
      } else {
         int width = this.metrics.advances[cell.character];
         return 0 == width?(cell.character == 9?3 * this.metrics.advances[32]:this.metrics.advances[32]):width;
      }
   }

   /**
    * Copy of findWordStart: the first cell on index's line, or the previous line with skipLine.
    */
   int findWordStartB(int index, boolean skipLine) {
      if(index < this.cells.size()) {
         int lineY = -2077581877 * ((LayoutCell)this.cells.get(index)).y;

         for(int i = index; i > 0; --i) {
            if(-2077581877 * ((LayoutCell)this.cells.get(i - 1)).y < lineY) {
               if(!skipLine) {
                  return i;
               }

               skipLine = false;
               lineY = ((LayoutCell)this.cells.get(i - 1)).y * -2077581877;
            }
         }
      }

      return 0;
   }

   /**
    * Full relayout. The setters that change a layout input call this, so positions match the
    * current settings after any change.
    */
   void relayoutAll(int guard) {
      try {
         this.relayout(0, this.cells.size(), 1526902675);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bx(" + ')');
      }
   }

   public int getCaretRaw() {
      return 1213249451 * this.caretOffset;
   }

   /**
    * Copies of getLineCount: height divided by the font's line height, needing metrics.
    */
   public int getLineCountB() {
      return this.getContentWidth(-2132800829) / this.metrics.lineHeight;
   }

   public int getLineCountC() {
      return this.getContentWidth(-1619896050) / this.metrics.lineHeight;
   }

   public int getLineCountD() {
      return this.getContentWidth(-1864260569) / this.metrics.lineHeight;
   }

   /**
    * Width of the last cell, or 0 when empty.
    */
   int measureLast() {
      return this.isEmpty(-1833538323)?0:this.measureCell((LayoutCell)this.cells.get(this.cells.size() - 1), false, 1633808899);
   }

   /**
    * Returns the wrap width, which may be Integer.MAX_VALUE.
    */
   public int getMaxWidthRaw() {
      return -588286243 * this.maxWidthValue;
   }

   /**
    * Returns the line limit; 0 means unlimited.
    */
   public int getWrapLimitRaw() {
      return this.wrapLimit * 1017194117;
   }

   public int getWrapLimitScaled() {
      return this.wrapLimit * -593584014;
   }

   /**
    * Checked masking setter: stores the value and relays out when it changes.
    */
   public void setPaddingChecked(int value, byte guard) {
      try {
         if(-1411711645 * this.padding != value) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            this.padding = -1676213 * value;
            this.relayoutAll(-1713416113);
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ad(" + ')');
      }
   }

   /**
    * Return the masking value that measureCell compares with 0.
    */
   public int getPaddingRaw() {
      return -1411711645 * this.padding;
   }

   public int getPaddingRawB() {
      return -1411711645 * this.padding;
   }

   public int getPaddingRawC() {
      return -1411711645 * this.padding;
   }

   public int alignedOffsetE(int size) {
      switch(this.breakMode * -66404746) {
      case 0:
         return 0;
      case 1:
         return size / 2;
      case 2:
         return size;
      default:
         return 0;
      }
   }

   public int alignedOffsetF(int size) {
      switch(this.breakMode * 1799063733) {
      case 0:
         return 0;
      case 1:
         return size / 2;
      case 2:
         return size;
      default:
         return 0;
      }
   }

   int findWordStartF(int index, boolean skipLine) {
      if(index < this.cells.size()) {
         int lineY = 668849618 * ((LayoutCell)this.cells.get(index)).y;

         for(int i = index; i > 0; --i) {
            if(-926353023 * ((LayoutCell)this.cells.get(i - 1)).y < lineY) {
               if(!skipLine) {
                  return i;
               }

               skipLine = false;
               lineY = ((LayoutCell)this.cells.get(i - 1)).y * 695024659;
            }
         }
      }

      return 0;
   }

   /**
    * Copy of getMaxLineWidth.
    */
   public int getContentWidthMaxC() {
      if(!this.cells.isEmpty() && this.getLineCount((byte)48) == 1) {
         return this.cells.isEmpty()?0:this.lineWidthAt(649972748) + -359537527 * ((LayoutCell)this.cells.get(this.cells.size() - 1)).x;
      } else {
         int lineY = -1;
         int maxWidth = 0;

         for(int i = this.cells.size() - 1; i >= 0; --i) {
            LayoutCell cell = (LayoutCell)this.cells.get(i);
            if(-2077581877 * cell.y != lineY) {
               maxWidth = Math.max(this.measureCell(cell, false, -387370219) + -359537527 * cell.x, maxWidth);
               lineY = -2077581877 * cell.y;
            }
         }

         return maxWidth;
      }
   }

   /**
    * Width of the cell at index, or 0 at or past the end.
    */
   int widthAt(int index) {
      return index < this.cells.size()?this.measureCell((LayoutCell)this.cells.get(index), false, 75624088):0;
   }

   /**
    * Full relayouts over 0..size.
    */
   void relayoutB() {
      this.relayout(0, this.cells.size(), 1526902675);
   }

   /**
    * Text height: the last cell's y plus lineHeight, or 0 when empty.
    */
   public int getRightEdgeB() {
      return this.isEmpty(-2012930039)?0:this.metrics.lineHeight + ((LayoutCell)this.cells.get(this.cells.size() - 1)).y * -2077581877;
   }

   void relayoutC() {
      this.relayout(0, this.cells.size(), 1526902675);
   }

   void relayoutD() {
      this.relayout(0, this.cells.size(), 1526902675);
   }

   /**
    * Masking setters that relay out when the value changes.
    */
   public void setPaddingB(int value) {
      if(-1411711645 * this.padding != value) {
         this.padding = -1676213 * value;
         this.relayoutAll(-1309193474);
      }

   }

   public int getRightEdge() {
      return this.isEmpty(-1918326526)?0:this.metrics.lineHeight + ((LayoutCell)this.cells.get(this.cells.size() - 1)).y * -250036233;
   }

   public void setPaddingC(int value) {
      if(-1411711645 * this.padding != value) {
         this.padding = -1676213 * value;
         this.relayoutAll(-1686327234);
      }

   }

   /**
    * Width of the cell at index, or 0 at or past the end.
    */
   int widthAtB(int index) {
      return index < this.cells.size()?this.measureCell((LayoutCell)this.cells.get(index), false, -252109418):0;
   }

   /**
    * Despite its name, this is the width of the last cell only, or 0 when empty. Callers add it to
    * the last cell's x to get the right edge of the last line.
    */
   int lineWidthAt(int guard) {
      try {
         return this.isEmpty(-1859443971)?0:this.measureCell((LayoutCell)this.cells.get(this.cells.size() - 1), false, -579447602);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bz(" + ')');
      }
   }

   /**
    * Same measuring rules as measureCellB.
    */
   int measureCellC(LayoutCell cell, boolean unmasked) {
      if(cell.character == 10) {
         return 0;
      } else if(!unmasked && -1411711645 * this.padding != 0) {
         return this.metrics.advances[42];
      } else {
         int width = this.metrics.advances[cell.character];
         return 0 == width?(cell.character == 9?3 * this.metrics.advances[32]:this.metrics.advances[32]):width;
      }
   }

   /**
    * Copies of lineRange's range choice without the guard checks.
    */
   Pair lineRangeE(int start, int end) {
      int low = Math.min(start, end);
      int high = Math.max(start, end);
      int size = this.cells.size();
      if(low == 0 && high == size) {
         return new Pair(0, size);
      } else {
         int rangeStart = this.findWordStart(low, false, (byte)15);
         int rangeEnd = this.findLineStart(high, false, (byte)125);
         switch(-236109549 * this.alignMode) {
         case 0:
            if(2020790823 * this.breakMode == 0) {
               return new Pair(rangeStart, size);
            }

            rangeStart = this.findWordStart(low, true, (byte)-83);
            return new Pair(rangeStart, size);
         case 1:
            return new Pair(0, size);
         case 2:
            if(2020790823 * this.breakMode == 2) {
               return new Pair(0, rangeEnd);
            }

            rangeEnd = this.findLineStart(high, true, (byte)11);
            return new Pair(0, rangeEnd);
         default:
            return new Pair(0, size);
         }
      }
   }

   Pair lineRangeC(int start, int end) {
      int low = Math.min(start, end);
      int high = Math.max(start, end);
      int size = this.cells.size();
      if(low == 0 && high == size) {
         return new Pair(0, size);
      } else {
         int rangeStart = this.findWordStart(low, false, (byte)96);
         int rangeEnd = this.findLineStart(high, false, (byte)45);
         switch(-236109549 * this.alignMode) {
         case 0:
            if(2020790823 * this.breakMode == 0) {
               return new Pair(rangeStart, size);
            }

            rangeStart = this.findWordStart(low, true, (byte)-28);
            return new Pair(rangeStart, size);
         case 1:
            return new Pair(0, size);
         case 2:
            if(2020790823 * this.breakMode == 2) {
               return new Pair(0, rangeEnd);
            }

            rangeEnd = this.findLineStart(high, true, (byte)61);
            return new Pair(0, rangeEnd);
         default:
            return new Pair(0, size);
         }
      }
   }

   Pair lineRangeD(int start, int end) {
      int low = Math.min(start, end);
      int high = Math.max(start, end);
      int size = this.cells.size();
      if(low == 0 && high == size) {
         return new Pair(0, size);
      } else {
         int rangeStart = this.findWordStart(low, false, (byte)-102);
         int rangeEnd = this.findLineStart(high, false, (byte)126);
         switch(-236109549 * this.alignMode) {
         case 0:
            if(2020790823 * this.breakMode == 0) {
               return new Pair(rangeStart, size);
            }

            rangeStart = this.findWordStart(low, true, (byte)-66);
            return new Pair(rangeStart, size);
         case 1:
            return new Pair(0, size);
         case 2:
            if(2020790823 * this.breakMode == 2) {
               return new Pair(0, rangeEnd);
            }

            rangeEnd = this.findLineStart(high, true, (byte)77);
            return new Pair(0, rangeEnd);
         default:
            return new Pair(0, size);
         }
      }
   }

   Pair lineRangeB(int start, int end) {
      int low = Math.min(start, end);
      int high = Math.max(start, end);
      int size = this.cells.size();
      if(low == 0 && high == size) {
         return new Pair(0, size);
      } else {
         int rangeStart = this.findWordStart(low, false, (byte)37);
         int rangeEnd = this.findLineStart(high, false, (byte)38);
         switch(-1448363225 * this.alignMode) {
         case 0:
            if(2020790823 * this.breakMode == 0) {
               return new Pair(rangeStart, size);
            }

            rangeStart = this.findWordStart(low, true, (byte)37);
            return new Pair(rangeStart, size);
         case 1:
            return new Pair(0, size);
         case 2:
            if(1801625052 * this.breakMode == 2) {
               return new Pair(0, rangeEnd);
            }

            rangeEnd = this.findLineStart(high, true, (byte)111);
            return new Pair(0, rangeEnd);
         default:
            return new Pair(0, size);
         }
      }
   }

   /**
    * Copies of findWordStart: the first cell on the line containing index.
    */
   int findWordStartC(int index, boolean skipLine) {
      if(index < this.cells.size()) {
         int lineY = -2077581877 * ((LayoutCell)this.cells.get(index)).y;

         for(int i = index; i > 0; --i) {
            if(-2077581877 * ((LayoutCell)this.cells.get(i - 1)).y < lineY) {
               if(!skipLine) {
                  return i;
               }

               skipLine = false;
               lineY = ((LayoutCell)this.cells.get(i - 1)).y * -2077581877;
            }
         }
      }

      return 0;
   }

   /**
    * Despite its name, this returns the line limit, not the masking value.
    */
   public int getPaddingFromB(byte guard) {
      try {
         return this.wrapLimit * 1017194117;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.bf(" + ')');
      }
   }

   /**
    * Same layout pass as relayout, with the break test folded into one condition. A line is
    * flushed on a newline, on width overflow, or one index past the last cell. The word-wrap
    * back-scan stops at the first space or newline after lineStart.
    */
   void relayoutRange(int start, int end) {
      if(!this.isEmpty(-1835704870) && this.metrics != null) {
         Pair range = this.lineRange(start, end, -1543754645);
         boolean whole = ((Integer)range.first).intValue() == 0 && ((Integer)range.second).intValue() == this.cells.size();
         int lineStart = (Integer)range.first;
         int lineWidth = 0;
         int lineY = whole?0:((LayoutCell)this.cells.get(((Integer)range.first).intValue())).y * -2077581877;
         int lineCount = 0;

         for(int index = (Integer)range.first; index <= ((Integer)range.second).intValue(); ++index) {
            boolean pastEnd = index >= this.cells.size();
            LayoutCell cell = (LayoutCell)this.cells.get(!pastEnd?index:this.cells.size() - 1);
            int width = !pastEnd?this.measureCell(cell, false, -1331023391):0;
            boolean newline = !pastEnd && '\n' == cell.character;
            boolean overflow = !pastEnd && this.isWrappedFlag(-2138473952) && lineWidth + width > this.maxWidthValue * -588286243;
            if(newline || overflow || pastEnd) {
               int breakAt = index;
               int carried = 0;
               if(overflow) {
                  int wordWidth = 0;
                  if(-989964373 * this.wordWrapMode == 1) {
                     for(int back = breakAt; back > lineStart; --back) {
                        LayoutCell previous = (LayoutCell)this.cells.get(back);
                        wordWidth += back < breakAt?this.measureCell(previous, false, -775141780):0;
                        if(previous.character == ' ' || '\n' == previous.character) {
                           breakAt = back;
                           lineWidth -= wordWidth;
                           carried = wordWidth;
                           break;
                        }
                     }
                  }
               }

               int x = -this.indentFor(lineWidth, -1594817931);

               for(int i = lineStart; i < breakAt; ++i) {
                  LayoutCell placed = (LayoutCell)this.cells.get(i);
                  int placedWidth = this.measureCell(placed, false, 1139173741);
                  placed.x = x * 1972294073;
                  placed.y = 1543479267 * lineY;
                  x += placedWidth;
               }

               lineStart = breakAt;
               lineWidth = carried;
               lineY += this.getCaretPosition((byte)-119);
               ++lineCount;
            }

            lineWidth += !pastEnd?width:0;
         }

         // Only a full layout under a non-zero vertical mode shifts every y up by 0, half or all
         // of lineCount times the line step.
         if(-236109549 * this.alignMode != 0 && whole) {
            int shift = this.alignedSpan(lineCount * this.getCaretPosition((byte)-12), (short)-15740);

            for(int i = 0; i < this.cells.size(); ++i) {
               ((LayoutCell)this.cells.get(i)).y -= 1543479267 * shift;
            }
         }
      }
   }

   int findWordStartD(int index, boolean skipLine) {
      if(index < this.cells.size()) {
         int lineY = -2077581877 * ((LayoutCell)this.cells.get(index)).y;

         for(int i = index; i > 0; --i) {
            if(-2077581877 * ((LayoutCell)this.cells.get(i - 1)).y < lineY) {
               if(!skipLine) {
                  return i;
               }

               skipLine = false;
               lineY = ((LayoutCell)this.cells.get(i - 1)).y * -2077581877;
            }
         }
      }

      return 0;
   }

   int findWordStartE(int index, boolean skipLine) {
      if(index < this.cells.size()) {
         int lineY = -359623803 * ((LayoutCell)this.cells.get(index)).y;

         for(int i = index; i < this.cells.size() - 1; ++i) {
            if(1009276459 * ((LayoutCell)this.cells.get(1 + i)).y > lineY) {
               if(!skipLine) {
                  return i;
               }

               skipLine = false;
               lineY = 464538418 * ((LayoutCell)this.cells.get(i + 1)).y;
            }
         }
      }

      return this.cells.size();
   }

   // Runs widget opcodes 1300-1355; opcodes from 2000 on take the widget from the int stack. Returns 2 if not handled.
   static int executeOp(int opcode, ScriptContext state, boolean dotWidget, int guard) {
      // Returns 1 when the opcode was handled and 2 when it belongs elsewhere. Any runtime
      // failure, including the bad-slot RuntimeExceptions below, is rethrown wrapped.
      try {
         boolean implicitWidget = true;
         Widget2 widget;
         // Opcodes 2000 and up are mapped onto the 1300-range handlers and take their widget id
         // from the int stack. Lower opcodes act on a preselected widget: AbstractEntryStore.cache
         // when dotWidget is set, otherwise PairArrays.sharedCache. implicitWidget records which
         // case applies, because opcode 1350 reads its arguments differently for each.
         if(opcode >= 2000) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            opcode -= 1000;
            widget = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 516697525);
            implicitWidget = false;
         } else {
            Widget2 target;
            if(dotWidget) {
               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }

               target = AbstractEntryStore.cache;
            } else {
               target = PairArrays.sharedCache;
            }

            widget = target;
         }

         if(1300 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            // Slot arguments are 1-based, so 1..10 select ops 0..9. For an out-of-range slot the
            // string argument is still removed from the string stack, which keeps that stack in
            // step with the script.
            int slot = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] - 1;
            if(slot >= 0) {
               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }

               if(slot <= 9) {
                  widget.setOp(slot, IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743], (byte)6);
                  return 1;
               }

               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }
            }

            IconBounds.lastTick -= 739287375;
            return 1;
         }

         if(opcode == 1301) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            // Reads the parent and child ids from two consecutive int stack slots and stores the
            // resolved child as the drag target.
            ExecState.intStackSize -= -1855591598;
            int parentId = IntStack.intValues[139624089 * ExecState.intStackSize];
            int childId = IntStack.intValues[139624089 * ExecState.intStackSize + 1];
            widget.dragTarget = EntryTable.sharedCache.getChild(parentId, childId, 1035992134);
            return 1;
         }

         if(opcode == 1302) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            boolean flag;
            // Only the value 1 sets the flag; any other value clears it.
            if(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }

               flag = true;
            } else {
               flag = false;
            }

            widget.dragRenderBehaviour = flag;
            return 1;
         }

         if(1303 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            widget.dragDeadZone = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] * -949211891;
            return 1;
         }

         if(opcode == 1304) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            widget.dragDeadTime = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] * 959959009;
            return 1;
         }

         if(1305 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            // Stores string arguments taken from the string stack.
            widget.opBase = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
            return 1;
         }

         if(1306 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            widget.targetVerb = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
            return 1;
         }

         if(1307 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            // Clears the widget's actions by setting the field to null.
            widget.actions = null;
            return 1;
         }

         if(1308 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            boolean flag;
            if(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }

               flag = true;
            } else {
               flag = false;
            }

            widget.prioritizeOps = flag;
            return 1;
         }

         if(opcode == 1309) {
            // Takes the int argument off the stack without using it.
            ExecState.intStackSize -= -927795799;
            return 1;
         }

         if(opcode == 1350) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            byte[] keys = null;
            byte[] modifiers = null;
            if(implicitWidget) {
               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }

               // up to five key/modifier pairs, terminated by a negative value
               ExecState.intStackSize -= -688023398;
               int count = 0;
               // Pairs are read at offsets 0..9 from the new stack top, key first. count grows by
               // 2 while the key is non-negative, so count / 2 is the number of pairs. Example:
               // keys 5 and 7 followed by -1 give count 4, which means two pairs.
               while(count < 10) {
                  if(IntStack.intValues[count + 139624089 * ExecState.intStackSize] >= 0) {
                     count += 2;
                     continue;
                  }

                  if(guard <= 1992998184) {
                     throw new IllegalStateException();
                  }

                  break;
               }

               if(count > 0) {
                  if(guard <= 1992998184) {
                     throw new IllegalStateException();
                  }

                  keys = new byte[count / 2];
                  modifiers = new byte[count / 2];

                  // The arrays are filled from the last pair down, with each key at an even offset
                  // and its modifier at the following odd offset.
                  for(count -= 2; count >= 0; count -= 2) {
                     if(guard <= 1992998184) {
                        throw new IllegalStateException();
                     }

                     keys[count / 2] = (byte)IntStack.intValues[count + 139624089 * ExecState.intStackSize];
                     modifiers[count / 2] = (byte)IntStack.intValues[139624089 * ExecState.intStackSize + count + 1];
                  }
               }
            } else {
               // With an explicit widget id, exactly one key/modifier pair is read, from two
               // consecutive slots.
               ExecState.intStackSize -= -1855591598;
               keys = new byte[]{(byte)IntStack.intValues[139624089 * ExecState.intStackSize]};
               modifiers = new byte[]{(byte)IntStack.intValues[1 + 139624089 * ExecState.intStackSize]};
            }

            // A slot outside 1..10 throws a RuntimeException, which the outer handler wraps.
            int slot = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] - 1;
            if(slot >= 0) {
               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }

               if(slot <= 9) {
                  WidgetKeys.setKeys(widget, slot, keys, modifiers, (byte)-79);
                  return 1;
               }

               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }
            }

            throw new RuntimeException();
         }

         if(1351 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            ExecState.intStackSize -= -1855591598;
            // Uses slot 10, which the 1-based slot arguments of opcode 1350 cannot reach.
            WidgetKeys.setKeys(widget, 10, new byte[]{(byte)IntStack.intValues[139624089 * ExecState.intStackSize]}, new byte[]{(byte)IntStack.intValues[1 + 139624089 * ExecState.intStackSize]}, (byte)-2);
            return 1;
         }

         if(opcode == 1352) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            // Reads the slot, rate and delay from three consecutive int stack slots.
            ExecState.intStackSize -= 1511579899;
            int slot = IntStack.intValues[ExecState.intStackSize * 139624089] - 1;
            int rate = IntStack.intValues[1 + ExecState.intStackSize * 139624089];
            int delay = IntStack.intValues[2 + 139624089 * ExecState.intStackSize];
            if(slot >= 0) {
               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }

               if(slot <= 9) {
                  WidgetKeys.setKeyRate(widget, slot, rate, delay, -1047711891);
                  return 1;
               }

               if(guard <= 1992998184) {
                  throw new IllegalStateException();
               }
            }

            throw new RuntimeException();
         }

         if(opcode == 1353) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            // Java evaluates arguments left to right, so the value on top of the stack becomes the
            // first argument and the one below it the second.
            WidgetKeys.setKeyRate(widget, 10, IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], -1047711891);
            return 1;
         }

         if(opcode == 1354) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            ExecState.intStackSize -= -927795799;
            // Clears the keys of slot 1..10 given on the stack; any other value throws.
            int slot = IntStack.intValues[139624089 * ExecState.intStackSize] - 1;
            if(slot >= 0 && slot <= 9) {
               WidgetKeys.clearKeys(widget, slot, -113724725);
               return 1;
            }

            throw new RuntimeException();
         }

         if(1355 == opcode) {
            if(guard <= 1992998184) {
               throw new IllegalStateException();
            }

            WidgetKeys.clearKeys(widget, 10, -113724725);
            return 1;
         }

         // 2 tells the caller this opcode is outside this block, so it can try other handlers.
         return 2;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "pl.ad(" + ')');
      }
   }
}
