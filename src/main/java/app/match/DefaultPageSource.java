/*
 * Builds, once in the constructor, a fixed list of Ranking entries chosen by the DrawGenerator's
 * draw size, sorts it, and serves it by index as the MatchProvider that PageManager turns into
 * pages. Entries with played set to 2 carry a group id in score and round 1 in tiebreak, and
 * MatchPage builds them as group-table pages. Entries with played 1 carry only a round id in
 * tiebreak and become stage match-list pages. The list is the only state, and destroy releases it.
 */
package app.match;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.match.model.Ranking;
import tournament.DrawGenerator;

/**
 * This class implements the <code>MatchProvider</code>
 * interface and provides the backing data structure
 * for the <code>PageManager</code>, depending on the draw size.
 * @see PageManager
 */
public class DefaultPageSource implements MatchProvider
{
	/**
	 * Filled only by the constructor. Its size is the page count and its sorted order is the page
	 * order. destroy sets it to null.
	 */
	private List<Ranking> matches;
	private Context context;
	
	public DefaultPageSource(Context context, DrawGenerator dataSource)
	{
		this.context = context;
		
		matches = new ArrayList<Ranking>();
		
		// Only draw sizes 32, 16, 8 and 2 add entries. Any other size leaves the list empty, so
		// getCount returns 0 and there are no pages. getDrawSize is called again for each branch.
		if (dataSource.getDrawSize() == 32)
		{
			// The eight entries below use played 2, which MatchPage.Builder treats as a group
			// page. It reads score 1 to 8 back as the group id and tiebreak 1 as the round id, so
			// r12 becomes the page for group 3 of round 1.
			Ranking r10 = new Ranking();
			r10.setRank(1);
			r10.setTeamId(1);
			r10.setPlayed(2);
			r10.setTiebreak(1L);
			r10.setScore(1L);
			r10.setPosition(1);
			r10.setQualified(false);
			
			Ranking r11 = new Ranking();
			r11.setRank(2);
			r11.setTeamId(1);
			r11.setPlayed(2);
			r11.setTiebreak(1L);
			r11.setScore(2L);
			r11.setPosition(2);
			r11.setQualified(false);
			
			Ranking r12 = new Ranking();
			r12.setRank(3);
			r12.setTeamId(1);
			r12.setPlayed(2);
			r12.setTiebreak(1L);
			r12.setScore(3L);
			r12.setPosition(3);
			r12.setQualified(false);
			
			Ranking r13 = new Ranking();
			r13.setRank(4);
			r13.setTeamId(1);
			r13.setPlayed(2);
			r13.setTiebreak(1L);
			r13.setScore(4L);
			r13.setPosition(4);
			r13.setQualified(false);
			
			Ranking r14 = new Ranking();
			r14.setRank(5);
			r14.setTeamId(1);
			r14.setPlayed(2);
			r14.setTiebreak(1L);
			r14.setScore(5L);
			r14.setPosition(5);
			r14.setQualified(false);
			
			Ranking r15 = new Ranking();
			r15.setRank(6);
			r15.setTeamId(1);
			r15.setPlayed(2);
			r15.setTiebreak(1L);
			r15.setScore(6L);
			r15.setPosition(6);
			r15.setQualified(false);
			
			Ranking r16 = new Ranking();
			r16.setRank(7);
			r16.setTeamId(1);
			r16.setPlayed(2);
			r16.setTiebreak(1L);
			r16.setScore(7L);
			r16.setPosition(7);
			r16.setQualified(false);
			
			Ranking r17 = new Ranking();
			r17.setRank(8);
			r17.setTeamId(1);
			r17.setPlayed(2);
			r17.setTiebreak(1L);
			r17.setScore(8L);
			r17.setPosition(8);
			r17.setQualified(false);
			
			// From here played is 1, so these become stage pages. No score is set, and tiebreak 2
			// to 5 is the round whose matches the page lists; for example, r19 shows round 3. Only
			// r18 and r19 are flagged qualified.
			Ranking r18 = new Ranking();
			r18.setRank(9);
			r18.setTeamId(1);
			r18.setPlayed(1);
			r18.setTiebreak(2L);
			r18.setPosition(9);
			r18.setQualified(true);
			
			Ranking r19 = new Ranking();
			r19.setRank(10);
			r19.setTeamId(1);
			r19.setPlayed(1);
			r19.setTiebreak(3L);
			r19.setPosition(10);
			r19.setQualified(true);
			
			Ranking r20 = new Ranking();
			r20.setRank(11);
			r20.setTeamId(1);
			r20.setPlayed(1);
			r20.setTiebreak(4L);
			r20.setPosition(11);
			r20.setQualified(false);
			
			Ranking r21 = new Ranking();
			r21.setRank(12);
			r21.setTeamId(1);
			r21.setPlayed(1);
			r21.setTiebreak(5L);
			r21.setPosition(12);
			r21.setQualified(false);
			
			matches.add(r10);
			matches.add(r11);
			matches.add(r12);
			matches.add(r13);
			matches.add(r14);
			matches.add(r15);
			matches.add(r16);
			matches.add(r17);
			matches.add(r18);
			matches.add(r19);
			matches.add(r20);
			matches.add(r21);
		}
		else if (dataSource.getDrawSize() == 16)
		{	
			// Same layout with four groups. The stage entries start at round 3 and keep ranks 10
			// to 12, so the ranks jump from 4 to 10.
			Ranking r10 = new Ranking();
			r10.setRank(1);
			r10.setTeamId(1);
			r10.setPlayed(2);
			r10.setTiebreak(1L);
			r10.setScore(1L);
			r10.setPosition(1);
			r10.setQualified(false);
			
			Ranking r11 = new Ranking();
			r11.setRank(2);
			r11.setTeamId(1);
			r11.setPlayed(2);
			r11.setTiebreak(1L);
			r11.setScore(2L);
			r11.setPosition(2);
			r11.setQualified(false);
			
			Ranking r12 = new Ranking();
			r12.setRank(3);
			r12.setTeamId(1);
			r12.setPlayed(2);
			r12.setTiebreak(1L);
			r12.setScore(3L);
			r12.setPosition(3);
			r12.setQualified(false);
			
			Ranking r13 = new Ranking();
			r13.setRank(4);
			r13.setTeamId(1);
			r13.setPlayed(2);
			r13.setTiebreak(1L);
			r13.setScore(4L);
			r13.setPosition(4);
			r13.setQualified(false);
			
			Ranking r18 = new Ranking();
			r18.setRank(10);
			r18.setTeamId(1);
			r18.setPlayed(1);
			r18.setTiebreak(3L);
			r18.setPosition(10);
			r18.setQualified(true);
			
			Ranking r19 = new Ranking();
			r19.setRank(11);
			r19.setTeamId(1);
			r19.setPlayed(1);
			r19.setTiebreak(4L);
			r19.setPosition(11);
			r19.setQualified(false);
			
			Ranking r20 = new Ranking();
			r20.setRank(12);
			r20.setTeamId(1);
			r20.setPlayed(1);
			r20.setTiebreak(5L);
			r20.setPosition(12);
			r20.setQualified(false);
			
			matches.add(r10);
			matches.add(r11);
			matches.add(r12);
			matches.add(r13);
			matches.add(r18);
			matches.add(r19);
			matches.add(r20);
		}
		else if (dataSource.getDrawSize() == 8)
		{
			// Two groups plus rounds 4 and 5. The positions here are 3 and 4, while the ranks stay
			// 11 and 12.
			Ranking r10 = new Ranking();
			r10.setRank(1);
			r10.setTeamId(1);
			r10.setPlayed(2);
			r10.setTiebreak(1L);
			r10.setScore(1L);
			r10.setPosition(1);
			r10.setQualified(false);
			
			Ranking r11 = new Ranking();
			r11.setRank(2);
			r11.setTeamId(1);
			r11.setPlayed(2);
			r11.setTiebreak(1L);
			r11.setScore(2L);
			r11.setPosition(2);
			r11.setQualified(false);
			
			Ranking r20 = new Ranking();
			r20.setRank(11);
			r20.setTeamId(1);
			r20.setPlayed(1);
			r20.setTiebreak(4L);
			r20.setPosition(3);
			r20.setQualified(false);
			
			Ranking r21 = new Ranking();
			r21.setRank(12);
			r21.setTeamId(1);
			r21.setPlayed(1);
			r21.setTiebreak(5L);
			r21.setPosition(4);
			r21.setQualified(false);
			
			matches.add(r10);
			matches.add(r11);
			matches.add(r20);
			matches.add(r21);
		}
		else if (dataSource.getDrawSize() == 2)
		{
			// The single entry is the round 5 stage page, with no group pages.
			Ranking r20 = new Ranking();
			r20.setRank(12);
			r20.setTeamId(1);
			r20.setPlayed(1);
			r20.setTiebreak(5L);
			r20.setPosition(12);
			r20.setQualified(false);
			
			matches.add(r20);
		}
		
		// Requires Ranking to be Comparable. Page order is whatever its compareTo defines, not the
		// order of the add calls above.
		Collections.sort(matches);
	}
	
	/**
	 * Gets the total different number of pages supplied
	 * 
	 * @return the total number of pages supplied
	 */
	@Override
	public int getCount()
	{
		// Zero for an unsupported draw size. The source must not be queried after destroy, because
		// the list is then null.
		return matches.size();
	}
	
	/**
	 * Gets the <code>Ranking</code> describing the page
	 * at the given index
	 * 
	 * @param index the <code>source</code> page array index
	 * @return the <code>Ranking</code> of that page
	 */
	@Override
	public Ranking getMatch(int index)
	{
		// The index must lie in 0..getCount()-1, otherwise List.get throws
		// IndexOutOfBoundsException. It refers to the sorted order, not to insertion order.
		return matches.get(index);
	}
	
	/**
	 * Drops the context and empties the list. A second call is harmless because of the null check.
	 */
	@Override
	public void destroy()
	{
		context = null;
		if (matches != null)
		{
			matches.clear();
			matches = null;
		}
	}
}
