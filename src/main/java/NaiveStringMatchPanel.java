/**
 * Animates brute-force matching: on a mismatch the pattern restarts at index 0, one doc position
 * past the last start.
 */
public class NaiveStringMatchPanel extends StringMatchPanel {
	
	public NaiveStringMatchPanel(String doc, String pat) {
		super(doc, pat);
	}
	
	@Override
	public void run() {
		int i=0, j=0;
		
		while(i<doc.length() && j<pat.length()) {
			if(!check(j, i)) {
				i = i-j+1;
				j = 0;
			}
			else {
				i++;
				j++;
			}
		}
	}
	
}
