/*
 * Base filter that returns a new list of the items that pass test, in their input order, leaving
 * the input list unchanged; test accepts every item unless a subclass overrides it.
 */
package ch.telretra.prop.interpretation.filter;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.interpretation.def.Filter;
import ch.telretra.core.interpretation.def.PollDataHandler;

import java.util.ArrayList;

public abstract class AbstractFilter implements Filter {

	public ArrayList<PollItem> execute(ArrayList<PollItem> items,PollDataHandler dh) {
		ArrayList<PollItem> out=new ArrayList<PollItem>();
		for(PollItem i:items)
			if(test(i,dh))
				out.add(i);
		
		return out;
	}
	
	public boolean test(PollItem item,PollDataHandler dh){
		return true;
	}
	
}
