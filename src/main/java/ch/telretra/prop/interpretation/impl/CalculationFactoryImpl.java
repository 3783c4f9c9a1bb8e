/*
 * Builds one Calculation per poll id and caches it in a single shared factory instance.
 * createCalculation returns a cached object when present; otherwise it first adds each student of
 * the poll. It then routes the items of every matrix by type: speak-type matrices go to
 * addPollItemSpeak and all others to addPollItemAnger. clean drops an entry so the next call
 * rebuilds it.
 */
package ch.telretra.prop.interpretation.impl;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.PollMatrix;
import ch.telretra.core.data.PollStudent;
import ch.telretra.core.data.Student;
import ch.telretra.core.data.dao.def.DaoStudent;
import ch.telretra.core.data.dao.impl.DaoFactoryImpl;
import ch.telretra.core.interpretation.def.Calculation;
import ch.telretra.core.interpretation.def.CalculationFactory;

import java.util.HashMap;

public class CalculationFactoryImpl implements CalculationFactory{
	
	private HashMap<Integer,Calculation> cache=new HashMap<Integer,Calculation>();
	
	private static CalculationFactoryImpl instance;
	
	public static CalculationFactoryImpl getInstance(){
		if(instance==null)
			instance=new CalculationFactoryImpl();
		
		return instance;
	}
	
	public void clean(Integer pollId){
		if(cache.containsKey(pollId))
			cache.remove(pollId);
	}
	
	private CalculationFactoryImpl(){
		
	}
	
	
	
	public Calculation createCalculation(Integer pollId){
		
		if(cache.containsKey(pollId))
			return cache.get(pollId);
		
		Calculation cal=new CalculationImpl();
		
		
		try{
			DaoStudent ds=DaoFactoryImpl.getInstance().createDaoStudent();
			for( PollStudent ps:DaoFactoryImpl.getInstance().createDaoPollStudent().getForPoll(pollId)){
				Student std = ds.read(ps.getStudentId());
				cal.addStudent(std);
			}
			
			for(PollMatrix pm:DaoFactoryImpl.getInstance().createDaoPollMatrix().getForPoll(pollId)){
				if(pm.getPollType().equals(PollMatrix.TYPE_SPEAK))
					for(PollItem item:DaoFactoryImpl.getInstance().createDaoPollItem().getPollForPollMatrix(pm.getId()))
						cal.addPollItemSpeak(item);
				else
					for(PollItem item:DaoFactoryImpl.getInstance().createDaoPollItem().getPollForPollMatrix(pm.getId()))
						cal.addPollItemAnger(item);
			}
			
			// The calculation is cached only after all loading succeeds; on an exception the stack
			// trace is printed, the partial object is dropped and the final lookup returns null
			// for an uncached id.
			cache.put(pollId, cal);
			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	
		return cache.get(pollId);
	}
	
}
