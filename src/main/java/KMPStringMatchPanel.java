/**
 * Animates Knuth-Morris-Pratt matching: init builds failure[i], the end index of the longest
 * proper prefix of pat that is also a suffix of pat[0..i], or -1 if there is none, so for
 * "abcabcacabd" failure[5] is 2. In run, a mismatch at j>0 keeps the doc index and resumes the
 * pattern at failure[j-1]+1, so i never moves back.
 */
public class KMPStringMatchPanel extends StringMatchPanel {
	int[] failure;
	
	public KMPStringMatchPanel(String doc, String pat) {
		super(doc, pat);
		
		init();
	}
	
	@Override
	public void setInput(String doc, String pat) {
		super.setInput(doc, pat);
		
		init();
	}
	
	public void init() {
		failure = new int[pat.length()];
		
		if (failure.length > 0) failure[0] = -1;
        for (int i=1; i<pat.length(); i++){
                int k;
                for (k=failure[i-1]; pat.charAt(i)!=pat.charAt(k+1) & k>=0;k=failure[k]);
                if(pat.charAt(i)==pat.charAt(k+1)) failure[i]=k+1;
                else failure[i]=-1;
        }
	}

	@Override
	public void run() {
		int i=0, j=0;
		
		while(i<doc.length() && j<pat.length()) {
			if(!check(j, i)) {
				if(j == 0) {
					i++;
					j = 0;
				}
				else {
					j = failure[j-1]+1;
				}
			}
			else {
				i++;
				j++;
			}
		}
	}
	
}
