/**
 * Animates a matcher that can skip ahead: jump is the first index after 0 holding the pattern's
 * first character, or the pattern length if none does, and a mismatch after more than jump matches
 * restarts jump places past the old start.
 */
public class JumpStringMatchPanel extends StringMatchPanel {
	int jump;
	
	public JumpStringMatchPanel(String doc, String pat) {
		super(doc, pat);
		
		init();
	}
	
	@Override
	public void setInput(String doc, String pat) {
		super.setInput(doc, pat);
		
		init();
	}
	
	public void init() {
		jump=1;
		while(jump<pat.length() && pat.charAt(jump)!=pat.charAt(0))
			jump++;
	}

	@Override
	public void run() {
		int i=0, j=0;
		
		while(i<doc.length() && j<pat.length()) {
			if(!check(j, i)) {
				if(jump < j) {
					i = i-j+jump;
					j = 0;
				}
				else {
					i = i-j+1;
					j = 0;
				}
			}
			else {
				i++;
				j++;
			}
		}
	}
	
}
