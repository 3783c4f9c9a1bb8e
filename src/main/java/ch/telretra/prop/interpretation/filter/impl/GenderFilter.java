/*
 * Keeps poll items only when both the active and the passive student, fetched from the data
 * handler, parse to the configured Gender; the passive student is not fetched once the active one
 * fails.
 */
package ch.telretra.prop.interpretation.filter.impl;

import ch.telretra.core.data.Gender;
import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.def.PollDataHandler;
import ch.telretra.prop.interpretation.filter.AbstractFilter;

public class GenderFilter extends AbstractFilter{
	
	private Gender gender;
	
	public GenderFilter(Gender gender){
		this.gender=gender;
	}
	
	public boolean test(PollItem item,PollDataHandler dh){
		
		return test(dh.getStudent(item.getActiveStudentId()))&& test(dh.getStudent(item.getPassiveStudentId()));
	}
	
	public boolean test (Student std) {
		return Gender.parse(std.getGender()).equals(gender);	
	}
}
