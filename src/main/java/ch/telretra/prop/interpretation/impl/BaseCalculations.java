/*
 * Computes rating statistics over one PollDataHandler: means and spreads of each student's active
 * and passive value lists, class-wide means, density, neighbourhood and prestige scores,
 * mutual-pair counts and a rank-based popularity score. Most unfiltered methods have an overload
 * taking a Filter, which is passed on to the handler's queries. Null ratings are skipped
 * throughout, and averages fall back to 0 when nothing is counted. Methods taking a second
 * BaseCalculations read values from that instance's handler, which lets two data sets be combined.
 */
package ch.telretra.prop.interpretation.impl;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.def.Filter;
import ch.telretra.core.interpretation.def.PollDataHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BaseCalculations {
	
	private PollDataHandler dh=null;
	
	
	public BaseCalculations(PollDataHandler dh){
		this.dh=dh;
	}
	
	/**
	 * Sums the non-null active values and divides by how many there were, so 2, null, 4 gives 6 /
	 * 2 = 3; with no non-null values it returns 0 rather than dividing by zero.
	 */
	public Float getAverage(Integer studentId){
		float retVal =0;
		
		Integer count=0;
		for(Integer i: dh.getActiveValuesForStudent(studentId))
			if(i!=null){
				count++;
				retVal+=i;
			}
		retVal=count>0?retVal/count:0f;
		return retVal;
	
	}
	
	/**
	 * Scales the mean by 1/4, so a mean of 3 becomes 0.75; the other Degree methods scale the same
	 * way.
	 */
	public Float getAverageDegree(Integer studentId){
		return getAverage(studentId)/4f;
	}
	
	public Float getAverage(Integer studentId,Filter f){
		float retVal =0;
		
		Integer count=0;
		for(Integer i: dh.getActiveValuesForStudent(studentId,f))
			if(i!=null){
				count++;
				retVal+=i;
			}
		retVal=count>0?retVal/count:0f;
		return retVal;
	
	}
	
	public Float getAverageDegree(Integer studentId,Filter f){
		return getAverage(studentId,f)/4f;
	}
	
	/**
	 * Mean of the non-null passive values, 0 when there are none.
	 */
	public Float getPassiveAverage(Integer studentId){
		float retVal =0;
		
		Integer count=0;
		for(Integer i: dh.getPassivValuesForStudent(studentId))
			if(i!=null){
				count++;
				retVal+=i;
			}
		retVal=count>0?retVal/count:0f;
		return retVal;
	}
	
	public Float getPassiveAverageDegree(Integer studentId){
		return getPassiveAverage(studentId)/4f;
	}
	
	public Float getPassiveAverage(Integer studentId,Filter f){
		float retVal =0;
		
		Integer count=0;
		for(Integer i: dh.getPassivValuesForStudent(studentId,f))
			if(i!=null){
				count++;
				retVal+=i;
			}
		retVal=count>0?retVal/count:0f;
		return retVal;
	}
	
	public Float getPassiveAverageDegree(Integer studentId,Filter f){
		return getPassiveAverage(studentId,f)/4f;
	}
	
	/**
	 * Returns the square root of the mean squared deviation from getAverage, i.e. the population
	 * standard deviation: values 2 and 4 have mean 3, squared deviations 1 + 1 = 2, 2 / 2 = 1, and
	 * sqrt gives 1.
	 */
	public Float getVariance(Integer studentId){
		double average = getAverage(studentId);
		double variance = 0f;
		Integer count=0;
		for(Integer i: dh.getActiveValuesForStudent(studentId))
			if(i!=null){
				variance+=(i-average)*(i-average);
				count++;
			}
		if(count>0)
			return new Float(Math.sqrt(variance/count));
		else
			return new Float(0);
	}
	
	/**
	 * Only widens getVariance to double; no further square root is taken.
	 */
	public Double getStandardDeviation(Integer studentId){
		return getVariance(studentId).doubleValue();
	}
	
	public Double getStandardDeviation(Integer studentId,Filter f){
		return getVariance(studentId,f).doubleValue();
	}
	
	/**
	 * Mean of every non-null rating over all poll items, 0 when none is set.
	 */
	public Float getClassAverage(){
		float retVal=0f;
		int count=0;
		for(PollItem item:dh.getPollItems()){
			if(item.getRating()!=null){
				retVal+=item.getRating();
				count++;
			}
		}
		return count>0?retVal/count:0f;
	}
	
	public Float getClassAverage(Filter f){
		float retVal=0f;
		int count=0;
		for(PollItem item:dh.getPollItems(f)){
			if(item.getRating()!=null){
				retVal+=item.getRating();
				count++;
			}
		}
		return count>0?retVal/count:0f;
	}
	
	/**
	 * Population standard deviation of all non-null ratings around getClassAverage, 0 when none is
	 * set.
	 */
	public Float getClassVariance(){
		double average = getClassAverage();
		double variance = 0f;
		int count=0;
		Integer rating;
		for(PollItem item:dh.getPollItems()){
				if(item.getRating()!=null){
					rating=item.getRating();
					variance+=(rating-average)*(rating-average);
					count++;
				}
		}
		
		if(count>0)
			return new Float(Math.sqrt(variance/count));
		else
			return new Float(0);
	}
	
	
	public Float getClassVariance(Filter f){
		double average = getClassAverage(f);
		double variance = 0f;
		int count=0;
		Integer rating;
		for(PollItem item:dh.getPollItems(f)){
				if(item.getRating()!=null){
					rating=item.getRating();
					variance+=(rating-average)*(rating-average);
					count++;
				}
		}
		
		if(count>0)
			return new Float(Math.sqrt(variance/count));
		else
			return new Float(0);
	}
	
	public Float getVariance(Integer studentId,Filter f){
		double average = getAverage(studentId,f);
		double variance = 0f;
		Integer count=0;
		for(Integer i: dh.getActiveValuesForStudent(studentId,f))
			if(i!=null){
				variance+=(i-average)*(i-average);
				count++;
			}
		if(count>0)
			return new Float(Math.sqrt(variance/count));
		else
			return new Float(0);
	}
	
	public Float getPassiveVariance(Integer studentId){
		double average = getPassiveAverage(studentId);
		double variance = 0f;
		Integer count=0;
		for(Integer i: dh.getPassivValuesForStudent(studentId))
			if(i!=null){
				variance+=(i-average)*(i-average);
				count++;
			}
		if(count>0)
			return new Float(Math.sqrt(variance/count));
		else
			return new Float(0);
		
	}
	
	public Float getPassiveVariance(Integer studentId,Filter f){
		double average = getPassiveAverage(studentId,f);
		double variance = 0f;
		Integer count=0;
		for(Integer i: dh.getPassivValuesForStudent(studentId,f))
			if(i!=null){
				variance+=(i-average)*(i-average);
				count++;
			}
		if(count>0)
			return new Float(Math.sqrt(variance/count));
		else
			return new Float(0);
		
	}
	
	/**
	 * Scores closeness to each other student: 2 for one in studentId's distance-one set, 1 for one
	 * reached through any of those neighbours, else 0, then divides by 2 per student counted,
	 * giving 0 to 1. Four others, one direct and one two steps away, give (2 + 1) / (4 * 2) =
	 * 0.375.
	 */
	public Float getNearBasedValue(Integer studentId){
		Set<Integer> nearStudents = dh.getPathDistanceOne(studentId);
		double value=0;
		Integer valueAdd;
		Integer count=0;
		for(Student std:dh.getStudents()){
			valueAdd=0;
			// The student itself is neither scored nor counted.
			if(std.getId().equals(studentId))
				continue;
			for(Integer i:nearStudents)
				if(std.getId().equals(i))
					valueAdd=2;
			// The two-step search runs only when no direct link was found, and the valueAdd check
			// stops a student reachable through several neighbours from scoring more than 1.
			if(valueAdd==0)
				for(Integer ns:nearStudents)
					for(Integer pds:dh.getPathDistanceOne(ns))
						if(valueAdd==0&&pds.equals(std.getId()))
							valueAdd=1;
			
			value+=valueAdd;
			count++;
		}
		return new Float(value/(count*2));
	}

	/**
	 * Only the candidate students come from the filter; neighbour sets are still read unfiltered,
	 * and an empty candidate set returns 0.
	 */
	public Float getNearBasedValue(Integer studentId,Filter f){
		Set<Integer> nearStudents = dh.getPathDistanceOne(studentId);
		double value=0;
		Integer valueAdd;
		Integer count=0;
		for(Student std:dh.getStudents(f)){
			valueAdd=0;
			if(std.getId().equals(studentId))
				continue;
			for(Integer i:nearStudents)
				if(std.getId().equals(i))
					valueAdd=2;
			if(valueAdd==0)
				for(Integer ns:nearStudents)
					for(Integer pds:dh.getPathDistanceOne(ns))
						if(valueAdd==0&&pds.equals(std.getId()))
							valueAdd=1;
			
			value+=valueAdd;
			count++;
		}
		return new Float(count>0?value/(count*2):0);
	}
	
	/**
	 * Weighted mean of the raters' passive average degrees, each weighted by the rating given to
	 * studentId: ratings 4 from a rater with degree 0.5 and 2 from one with 0.25 give (2 + 0.5) /
	 * 6 ≈ 0.417. Returns 0 when the ratings sum to 0.
	 */
	public Float getRankPrestige(Integer studentId){
		Float value=new Float(0);
		Integer div=0;
		
		for(PollItem item:dh.getPollItems() ){
			if(item.getPassiveStudentId().equals(studentId)&&item.getRating()!=null){
				value=value+item.getRating()*getPassiveAverageDegree(item.getActiveStudentId());
				div+=item.getRating();
			}
		}
		if(div>0)
			return value/div.floatValue();
		else
			return 0f;
	}
	
	public Float getRankPrestige(Integer studentId,Filter f){
		Float value=new Float(0);
		Integer div=0;
		
		for(PollItem item:dh.getPollItems(f) ){
			if(item.getPassiveStudentId().equals(studentId)&&item.getRating()!=null){
				value+=item.getRating()*getPassiveAverageDegree(item.getActiveStudentId());
				div+=item.getRating();
			}
		}
		return div>0?value/div.floatValue():0f;
	}
	
	/**
	 * Same weighting as getRankPrestige, but each rater's degree comes from calc while the ratings
	 * come from this instance's handler.
	 */
	public Float getRankExternalPrestige(Integer studentId,BaseCalculations calc){
		Float value=new Float(0);
		Integer div=0;
		
		for(PollItem item:dh.getPollItems() ){
			if(item.getPassiveStudentId().equals(studentId)&&item.getRating()!=null){
				value+=item.getRating()*calc.getPassiveAverageDegree(item.getActiveStudentId());
				div+=item.getRating();
			}
		}
		return div>0?value/div.floatValue():0f;
	}
	
	public Float getRankExternalPrestige(Integer studentId,Filter f,BaseCalculations calc){
		Float value=new Float(0);
		Integer div=0;
		
		for(PollItem item:dh.getPollItems(f) ){
			if(item.getPassiveStudentId().equals(studentId)&&item.getRating()!=null){
				value+=item.getRating()*calc.getPassiveAverageDegree(item.getActiveStudentId());
				div+=item.getRating();
			}
		}
		return div>0?value/div.floatValue():0f;
	}
	
	/**
	 * Sum of non-null ratings divided by 4 per rated item, so ratings 4 and 2 give 6 / 8 = 0.75; 0
	 * when no rating is set.
	 */
	public Float getDensity(){
		Float value = new Float(0);
		int max=0;
		for(PollItem item:dh.getPollItems())
			if(item.getRating()!=null){
				value+=item.getRating();
				max+=4;
			}
		
		return max>0?value/max:0f;
	}
	
	public Float getDensity(Filter f){
		Float value = new Float(0);
		int max=0;
		for(PollItem item:dh.getPollItems(f))
			if(item.getRating()!=null){
				value+=item.getRating();
				max+=4;
			}
		
		return max>0?value/max:0f;
	}
	
	/**
	 * Sorts allValues in place and returns the rank of value among them;
	 * equal values share the mean of their positions.
	 */
	public Float getRank(Float value,ArrayList<Float> allValues){
		// Positions are 1-based: rank sums the positions of the current run of equal values and
		// count holds its length, and the walk stops once a run equal to value ends. For [1, 2, 2,
		// 3] and value 2, the run {2, 2} gives rank 2 + 3 = 5 with count 2, the loop breaks at 3,
		// and the result is 2.5.
		Collections.sort(allValues);
		int i=1;
		Float count=1f;
		Float rank=1f;
		Float lastVal=0f;
		for(Iterator<Float> iter=allValues.iterator();iter.hasNext();){
			Float val=iter.next();
			if(i==1){
				lastVal=val;
				i++;
				continue;
			}
			if(val.equals(lastVal)){
				count++;
				rank=rank+i;
			}
			else{
				if(lastVal.equals(value))
					break;
				else{
					count=1f;
					rank=(float)i;
					lastVal=val;
				}
			}
				
			i++;
		}
		
		// If value lies in the last run, or is not present at all, this is the mean position of
		// the last run.
		return count>0?rank/count:0f;
	}
	
	public PollDataHandler getDataHandler() {
		return dh;
	}

	
	/**
	 * Ranks studentId four times with getRank: by the size of its mutual distance-one set in this
	 * handler and in calculationsAnger's, and by its average degree in each. With n students the
	 * result is ((rankPP + n + 2 - rankNN) + (rankPre + n + 2 - rankNPre)) / (4n); n = 10 and
	 * ranks 8, 3, 7, 2 give 34 / 40 = 0.85.
	 */
	public Float getPopularity(Integer studentId,BaseCalculations calculationsAnger) {
		
		ArrayList<Float> pathDistanceOneSpeak=new ArrayList<Float>();
		ArrayList<Float> pathDistanceOneAnger=new ArrayList<Float>();
		ArrayList<Float> prestige=new ArrayList<Float>();
		ArrayList<Float> nePrestige=new ArrayList<Float>();
		
		// Each list holds one entry per student, studentId included, so ranks are taken within the
		// whole class.
		for(Student std:dh.getStudents()){
			pathDistanceOneSpeak.add((float)dh.getMutualPathDistanceOne(std.getId()).size());
			pathDistanceOneAnger.add((float)calculationsAnger.getDataHandler().getMutualPathDistanceOne(std.getId()).size());
			prestige.add(getAverageDegree(std.getId()));
			nePrestige.add(calculationsAnger.getAverageDegree(std.getId()));
		}
		
		Float rankPP=getRank((float)dh.getMutualPathDistanceOne(studentId).size(),pathDistanceOneSpeak);
		Float rankNN=getRank((float)calculationsAnger.getDataHandler().getMutualPathDistanceOne(studentId).size(),pathDistanceOneAnger);
		Float rankPre=getRank(getAverageDegree(studentId),prestige);
		Float rankNPre=getRank(calculationsAnger.getAverageDegree(studentId),nePrestige);
		
		// The four ranks are printed to standard output on every call.
		System.out.println("Student id = "+studentId);
		System.out.println("Rang PP                = "+rankPP);
		System.out.println("Rang NN                = "+rankNN);
		System.out.println("Rang Prestige          = "+rankPre);
		System.out.println("Rang Negative prestige = "+rankNPre);
		
		Float retVal = rankPP+dh.getStudents().size()+2-rankNN;
		retVal = retVal+(rankPre+dh.getStudents().size()+2-rankNPre);
		retVal = retVal/(4*dh.getStudents().size());
		
		
		return retVal;
	}

	public Integer getStudentCount(){
		return dh.getStudents().size();
	}
	
	/**
	 * Counts student pairs whose ratings of each other sum to exactly value. Each pair is found
	 * once from each side, hence the halving: A rates B 3 and B rates A 2 with value 5 gives 2
	 * matches and returns 1.
	 */
	public Integer getMutualConnectionCount(Integer value){
		Integer retVal=0;
		for(PollItem item:dh.getPollItems()){
			// die Gegenbewertung ist höchstens 4
			if(item.getRating()!=null&&item.getRating()>=value-4){
				for(PollItem item2:dh.getPollItems()){
					if(item.getActiveStudentId().equals(item2.getPassiveStudentId())&&
							item.getPassiveStudentId().equals(item2.getActiveStudentId())&&
							item2.getRating()!=null){
						if(item.getRating()+item2.getRating()==value){
							retVal++;
						}
					}
				}
			}
				
		}
		return retVal/2;
	}
	
	public Integer getMutualConnectionCount(Integer value,Filter f){
		Integer retVal=0;
		for(PollItem item:dh.getPollItems(f)){
			if(item.getRating()!=null&&item.getRating()>=value-4){
				for(PollItem item2:dh.getPollItems(f)){
					if(item.getActiveStudentId().equals(item2.getPassiveStudentId())&&
							item.getPassiveStudentId().equals(item2.getActiveStudentId())&&
							item2.getRating()!=null){
						if(item.getRating()+item2.getRating()==value){
							retVal++;
						}
					}
				}
			}
				
		}
		return retVal/2;
	}
	
	/**
	 * Collects the students that studentId rated and that rated studentId back, where the two
	 * ratings sum to at least value rather than exactly; the set keeps each id once.
	 */
	public Set<Integer> getMutualConnectionIds(Integer studentId,Integer value){
		HashSet<Integer> retVal=new HashSet<Integer>();
		for(PollItem item:dh.getPollItems()){
			if(item.getActiveStudentId().equals(studentId)&&item.getRating()!=null&&item.getRating()>=value-4){
				for(PollItem item2:dh.getPollItems()){
					if(item.getPassiveStudentId().equals(item2.getActiveStudentId())&&
							item2.getPassiveStudentId().equals(studentId)&&
							item2.getRating()!=null){
						if(item.getRating()+item2.getRating()>=value)
							retVal.add(item.getPassiveStudentId());	
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Number of unordered student pairs, n(n - 1) / 2, so 5 students give 10.
	 */
	public Integer getMaximalMutualConnection(){
		return getStudentCount()*(getStudentCount()-1)/2;
	}
	
	/**
	 * Same pair count over only the students the filter admits.
	 */
	public Integer getMaximalMutualConnection(Filter f){
		Integer size = dh.getStudents(f).size();
		return size*(size-1)/2;
	}
	

	
}
