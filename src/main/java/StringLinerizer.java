/*
 * Splits text into lines at whitespace, joining words while the line stays shorter than
 * lineLength, and stores every line at construction. The lines are then read in order with
 * hasMoreLines and nextLine, and reset rewinds the reading position.
 */
import java.util.StringTokenizer;

class StringLinerizer {
  private String str;
  private int lineLength;
  private int lineAmount;
  private int lineIndex;
  private String[] lines;
  private int ind;

  public StringLinerizer(String str) {                          // creator with default length
    this.str=new String(str);
    lineLength=20;   // default
    // The number of slots grows with the text length; for example, 45 characters give 2*(45/20)+1
    // = 5 slots.
    lines=new String[2*(this.str.length()/lineLength)+1];   // room for the lines of the whole text
    lineAmount=divideToLines();
    return;
    }
  public StringLinerizer(String str,int length) {
    this.lineLength=length;
    this.str=new String(str);
    lines=new String[2*(this.str.length()/this.lineLength)+1];
    lineAmount=divideToLines();
    return;
    }
  private int divideToLines() {
    StringTokenizer st=new StringTokenizer(str);
    String token;
    String newLine=new String();
    int i=0;

    if (st.hasMoreTokens()) {
      token=st.nextToken();
      newLine=token;
      lines[i]=newLine;

      while (st.hasMoreTokens()) {
        token=st.nextToken();
        newLine=newLine+" "+token;
        // The check is strict, so with length 20 a joined line of exactly 20 characters is
        // rejected and its last word starts a new line.
        if (newLine.length() < lineLength) {
          lines[i]=newLine;
          }
        else {
          newLine=token;
          i++;
          lines[i]=newLine;
          }
        } // end while
      // i holds the index of the last filled line, so adding one gives the line count.
      i++;
      return(i); // lines amount
      }  // end if
    else return(0);
    }

  public int countLines() {
    return lineAmount;
    }

  public boolean hasMoreLines() {
    if (lineIndex<lineAmount) return true;
    else return false;
    }

  /**
   * Call hasMoreLines first, because lineIndex is not checked here.
   */
  public String nextLine() {
    String line=new String(lines[lineIndex]);
    lineIndex++;
    return line;
    }

  public void reset() {
    lineIndex=0;
    }
  } // end class
