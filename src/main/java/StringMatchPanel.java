/*
 * Base of the three animated matchers: setInput stores both strings and rebuilds the grid, with
 * the pattern down column 0 and the document along row 0. Each subclass's run calls check for
 * every comparison, which colors the cell and blocks for 400 ms.
 */
import java.awt.Color;

public abstract class StringMatchPanel extends GridPanel implements Runnable{
	String doc, pat;
	
	public StringMatchPanel(String doc, String pat) {
		setInput(doc, pat);
	}
	
	public void setInput(String doc, String pat) {
		this.doc = doc;
		this.pat = pat;
		// The extra row and column hold the labels, so pat index i and doc index j sit at cell
		// (i+1, j+1).
		initGrid(pat.length()+1, doc.length()+1);
		
		reset();
	}
	
	public void reset() {
		for(int i=0; i<pat.length(); i++) {
			this.setColor(i+1,  0, Color.white);
			this.setChar(i+1, 0, pat.charAt(i));
		}
		for(int i=0; i<doc.length(); i++) {
			this.setColor(0,  i+1, Color.white);
			this.setChar(0, i+1, doc.charAt(i));
		}
		
		for(int i=0; i<pat.length(); i++)
			for(int j=0; j<doc.length(); j++) {
				if(doc.charAt(j) == pat.charAt(i))
					this.setColor(i+1, j+1, Color.gray);
				else
					this.setColor(i+1, j+1, Color.white);
			}
			
	}
	
	// i indexes pat, j indexes doc
	public boolean check(int i, int j) {
		if(doc.charAt(j) == pat.charAt(i)) {
			this.flashColor(i+1, j+1, Color.yellow, Color.green, 400);
		
			return true;
		}
		else {
			this.flashColor(i+1, j+1, Color.yellow, Color.red, 400);
			
			return false;
		}
	}
	
}
