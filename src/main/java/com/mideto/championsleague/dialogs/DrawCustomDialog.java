/*
 * Lets the user hand-pick the knockout pairings for the current stage by placing sixteen teams
 * into eight home/away slot pairs. The teams are the first two seedings of eight standings. Each
 * team row's add button toggles that row: it fills the first empty slot, scanning from the first
 * home slot, or clears the row's slot if the row is already placed. A slot counts as filled
 * through its activated state, and its tag holds the team's icon name, which the apply button uses
 * to map slots back to teams. Apply saves each drawn pairing and its reversed return leg into the
 * stage's matches, but only once every slot is filled; close and cancel dismiss without saving.
 */
package com.mideto.championsleague.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mideto.fenix.championsleague.R;

import app.bracket.BracketLayout;

import app.dialog.BaseDialog;

import app.forecast.ForecastRepository;

import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.Team;

import java.util.ArrayList;

/**
 * Needs a BracketLayout whose listener and repository are ready when the dialog is created and
 * when apply is pressed.
 */
public class DrawCustomDialog extends BaseDialog
{

	private String[] logoNames = {"logo_ajax",
			"logo_arsenal"};

	/**
	 * One row per selectable team, filled in onCreate; findTeam searches it in insertion order.
	 */
	private ArrayList<TeamRow> rows;
	/**
	 * Sixteen slot images in pairing order: index 2k is the home slot and 2k+1 the away slot of
	 * the (k+1)-th vs_ view.
	 */
	private ArrayList<ImageView> slotViews;
	/**
	 * Provides the repository (standings to read, matches to write) and the listener that names
	 * the current stage.
	 */
	private BracketLayout league;
	private Context context;

	public DrawCustomDialog(Context context, BracketLayout league)
	{
		super(context);
		this.context = context;
		this.league = league;
	}

	/**
	 * The apply button uses this as its gate: every slot must be activated, and fill() is what
	 * activates a slot.
	 */
	private boolean allSlotsFilled()
	{
		for (int i=0; i<this.slotViews.size();i++)
		{
			if (this.slotViews.get(i).isActivated() == false) return false;
		}
		return true;
	}

	// Each pairing is stored twice: once as drawn and once with home and away swapped.
	private void buildPairs(TeamPair[] list)
	{
		// A slot's tag is only set by fill(), so this relies on allSlotsFilled() having passed
		// first.
		TeamPair p11 = new TeamPair();
		p11.first = findTeam(slotViews.get(0).getTag().toString());
		p11.second = findTeam(slotViews.get(1).getTag().toString());
		TeamPair p12 = new TeamPair();
		p12.first = p11.second;
		p12.second = p11.first;

		TeamPair p21 = new TeamPair();
		p21.first = findTeam(slotViews.get(2).getTag().toString());
		p21.second = findTeam(slotViews.get(3).getTag().toString());
		TeamPair p22 = new TeamPair();
		p22.first = p21.second;
		p22.second = p21.first;

		TeamPair p31 = new TeamPair();
		p31.first = findTeam(slotViews.get(4).getTag().toString());
		p31.second = findTeam(slotViews.get(5).getTag().toString());
		TeamPair p32 = new TeamPair();
		p32.first = p31.second;
		p32.second = p31.first;

		TeamPair p41 = new TeamPair();
		p41.first = findTeam(slotViews.get(6).getTag().toString());
		p41.second = findTeam(slotViews.get(7).getTag().toString());
		TeamPair p42 = new TeamPair();
		p42.first = p41.second;
		p42.second = p41.first;

		TeamPair p51 = new TeamPair();
		p51.first = findTeam(slotViews.get(8).getTag().toString());
		p51.second = findTeam(slotViews.get(9).getTag().toString());
		TeamPair p52 = new TeamPair();
		p52.first = p51.second;
		p52.second = p51.first;

		TeamPair p61 = new TeamPair();
		p61.first = findTeam(slotViews.get(10).getTag().toString());
		p61.second = findTeam(slotViews.get(11).getTag().toString());
		TeamPair p62 = new TeamPair();
		p62.first = p61.second;
		p62.second = p61.first;

		TeamPair p71 = new TeamPair();
		p71.first = findTeam(slotViews.get(12).getTag().toString());
		p71.second = findTeam(slotViews.get(13).getTag().toString());
		TeamPair p72 = new TeamPair();
		p72.first = p71.second;
		p72.second = p71.first;

		TeamPair p81 = new TeamPair();
		p81.first = findTeam(slotViews.get(14).getTag().toString());
		p81.second = findTeam(slotViews.get(15).getTag().toString());
		TeamPair p82 = new TeamPair();
		p82.first = p81.second;
		p82.second = p81.first;

		// The layout puts the first leg at even indexes and the return leg at odd ones, e.g. slots
		// 2 and 3 holding C and D give list[2] = C v D and list[3] = D v C.
		list[0] = p11;
		list[1] = p12;
		list[2] = p21;
		list[3] = p22;
		list[4] = p31;
		list[5] = p32;
		list[6] = p41;
		list[7] = p42;
		list[8] = p51;
		list[9] = p52;
		list[10] = p61;
		list[11] = p62;
		list[12] = p71;
		list[13] = p72;
		list[14] = p81;
		list[15] = p82;
	}

	/**
	 * Maps a slot tag back to a team by comparing it, ignoring case, with each row's icon name;
	 * when two rows share an icon name, the first row in the list wins.
	 */
	private Team findTeam(String tag)
	{
		for (int i=0; i<rows.size(); i++)
		{
			if (rows.get(i).getTeam().getResIcon().equalsIgnoreCase(tag))
			{
				return rows.get(i).getTeam();
			}
		}
		// A null result becomes a null home or away team in the apply handler.
		return null;
	}

	/**
	 * Scans from index 0, so placements go home-then-away through the pairs in order: the first
	 * press fills slot1Home and the second fills slot1Away. After an undo, the freed slot is
	 * reused before any later slot.
	 */
	private ImageView findEmptySlot()
	{
		for (int i=0; i<this.slotViews.size();i++)
		{
			if (this.slotViews.get(i).isActivated() == false) return this.slotViews.get(i);
		}
		return null;
	}

	/**
	 * Toggles the first team row between unplaced and placed.
	 */
	private void onAddTeam1(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		// A paired row is undone here: clear() empties and deactivates its slot, so
		// findEmptySlot() can hand that slot to the next team that is added.
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			// setSlotView must run before fill(), because fill() writes the logo, activation and
			// tag into whichever slot is stored here.
			row.setSlotView(next);
			row.fill();
		}

	}

	/**
	 * Same toggle as onAddTeam1, bound to the second team row.
	 */
	private void onAddTeam2(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the third team row.
	 */
	private void onAddTeam3(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();

		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the fourth team row.
	 */
	private void onAddTeam4(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the fifth team row.
	 */
	private void onAddTeam5(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the sixth team row.
	 */
	private void onAddTeam6(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}
	/**
	 * Same toggle as onAddTeam1, bound to the seventh team row.
	 */
	private void onAddTeam7(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the eighth team row.
	 */
	private void onAddTeam8(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the ninth team row.
	 */
	private void onAddTeam9(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the tenth team row.
	 */
	private void onAddTeam10(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the eleventh team row.
	 */
	private void onAddTeam11(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the twelfth team row.
	 */
	private void onAddTeam12(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the thirteenth team row.
	 */
	private void onAddTeam13(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the fourteenth team row.
	 */
	private void onAddTeam14(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the fifteenth team row.
	 */
	private void onAddTeam15(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Same toggle as onAddTeam1, bound to the sixteenth team row.
	 */
	private void onAddTeam16(TeamRow row, View v)
	{
		ImageView next = findEmptySlot();
		if (next == null || row.isPaired())
		{
			row.clear();
		}
		else
		{
			row.setSlotView(next);
			row.fill();
		}
	}

	/**
	 * Wires the buttons, collects the slot images, then builds the team rows. The slots and the
	 * static icon ids must exist before any add button can be pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_draw_layout_team_select_item);

		// Close and cancel both dismiss without touching the repository, so a partial draw is
		// discarded.
		findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DrawCustomDialog.this.dismiss();
			}
		});

		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DrawCustomDialog.this.dismiss();
			}
		});

		findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The stage is read when apply is pressed, not when the dialog opens, so the draw
				// is written to whatever page is current at that moment.
				Stage currentStage = league.getListener().getCurrentPage().getGroupInfo();
				MatchSlot[] rMatches = league.getRepository().getMatchesByRound(currentStage.getId());
				// With any slot still empty, nothing is written and the dialog stays open with a
				// short toast.
				if (allSlotsFilled())
				{
					// Sixteen entries: eight drawn pairings, each followed by its reversed leg,
					// built by buildPairs.
					TeamPair[] pairs = new TeamPair[16];
					buildPairs(pairs);
					// Match i receives pairs[i], so the repository's match order for the round
					// must put the two legs of a tie next to each other. For example, rMatches[0]
					// gets slot 0 v slot 1 and rMatches[1] gets slot 1 v slot 0.
					for (int i = 0; i < rMatches.length; i++)
					{
						rMatches[i].getMatch().setHome(pairs[i].first);
						rMatches[i].getMatch().setAway(pairs[i].second);
					}

					// Saving runs only after every match has its teams assigned.
					for (MatchSlot slot : rMatches)
					{
						league.getRepository().saveMatch(slot);
					}

					// The dialog closes only on a successful save; the error branch leaves it open
					// for corrections.
					DrawCustomDialog.this.dismiss();
				}
				else {
					String error  = context.getResources().getString(R.string.unresolvedPairingsCustomDraw);
					Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
				}
			}
		});

		ForecastRepository repository = league.getRepository();

		// Each vs_ include holds one home and one away image under the same child ids, so each
		// lookup goes through its parent view.
		View slot1 = findViewById(R.id.vs_1);
		ImageView slot1Home = slot1.findViewById(R.id.vsHome);
		ImageView slot1Away = slot1.findViewById(R.id.vsAway);

		View slot2 = findViewById(R.id.vs_2);
		ImageView slot2Home = slot2.findViewById(R.id.vsHome);
		ImageView slot2Away = slot2.findViewById(R.id.vsAway);

		View slot3 = findViewById(R.id.vs_3);
		ImageView slot3Home = slot3.findViewById(R.id.vsHome);
		ImageView slot3Away = slot3.findViewById(R.id.vsAway);

		View slot4 = findViewById(R.id.vs_4);
		ImageView slot4Home = slot4.findViewById(R.id.vsHome);
		ImageView slot4Away = slot4.findViewById(R.id.vsAway);

		View slot5 = findViewById(R.id.vs_5);
		ImageView slot5Home = slot5.findViewById(R.id.vsHome);
		ImageView slot5Away = slot5.findViewById(R.id.vsAway);

		View slot6 = findViewById(R.id.vs_6);
		ImageView slot6Home = slot6.findViewById(R.id.vsHome);
		ImageView slot6Away = slot6.findViewById(R.id.vsAway);

		View slot7 = findViewById(R.id.vs_7);
		ImageView slot7Home = slot7.findViewById(R.id.vsHome);
		ImageView slot7Away = slot7.findViewById(R.id.vsAway);

		View slot8 = findViewById(R.id.vs_8);
		ImageView slot8Home = slot8.findViewById(R.id.vsHome);
		ImageView slot8Away = slot8.findViewById(R.id.vsAway);
		// The insertion order here defines the slot indexes used by findEmptySlot and buildPairs.
		slotViews = new ArrayList<>();
		slotViews.add(slot1Home);
		slotViews.add(slot1Away);
		slotViews.add(slot2Home);
		slotViews.add(slot2Away);
		slotViews.add(slot3Home);
		slotViews.add(slot3Away);
		slotViews.add(slot4Home);
		slotViews.add(slot4Away);
		slotViews.add(slot5Home);
		slotViews.add(slot5Away);
		slotViews.add(slot6Home);
		slotViews.add(slot6Away);
		slotViews.add(slot7Home);
		slotViews.add(slot7Away);
		slotViews.add(slot8Home);
		slotViews.add(slot8Away);
		// These statics are set before any row exists, because clear() and fill() swap the add
		// button between these two icons. A missing drawable yields 0 from getIdentifier.
		TeamRow.arrowIconId = context.getResources().getIdentifier("arrow_right", "drawable", context.getPackageName());
		TeamRow.undoIconId = context.getResources().getIdentifier("undo", "drawable", context.getPackageName());

		rows = new ArrayList<>();

		// Row n reads standings group (n-1)/2 and seeding (n-1)%2; for example, row 5 uses group
		// 2, seeding 0. This needs at least eight standings with two seedings each.
		TeamRow row1 = new TeamRow();
		row1.setTeam(repository.getStandings().get(0).getSeedings().get(0).getTeam());
		View r1TeamView = findViewById(R.id.r16_team1);
		ImageView r1Logo = r1TeamView.findViewById(R.id.team);
		TextView r1Name = r1TeamView.findViewById(R.id.teamName);
		row1.setLogoView(r1Logo);
		// loadLogo needs the team and logo view set first, which is why it follows setTeam and
		// setLogoView.
		row1.loadLogo(context);
		// setNameView writes the team name immediately, so the team must already be set.
		row1.setNameView(r1Name);
		ImageView addButton = r1TeamView.findViewById(R.id.add_team);
		row1.setAddButton(addButton);
		// The lambda captures this row, so each button toggles only its own row.
		addButton.setOnClickListener(v -> onAddTeam1(row1, v));
		rows.add(row1);

		TeamRow row2 = new TeamRow();
		row2.setTeam(repository.getStandings().get(0).getSeedings().get(1).getTeam());
		View r2TeamView = findViewById(R.id.r16_team2);
		ImageView r2Logo = r2TeamView.findViewById(R.id.team);
		TextView r2Name = r2TeamView.findViewById(R.id.teamName);
		row2.setLogoView(r2Logo);
		row2.loadLogo(context);
		row2.setNameView(r2Name);
		ImageView addButton2 = r2TeamView.findViewById(R.id.add_team);
		row2.setAddButton(addButton2);
		addButton2.setOnClickListener(v -> onAddTeam2(row2, v));
		rows.add(row2);

		TeamRow row3 = new TeamRow();
		row3.setTeam(repository.getStandings().get(1).getSeedings().get(0).getTeam());
		View r3TeamView = findViewById(R.id.r16_team3);
		ImageView r3Logo = r3TeamView.findViewById(R.id.team);
		TextView r3Name = r3TeamView.findViewById(R.id.teamName);
		row3.setLogoView(r3Logo);
		row3.loadLogo(context);
		row3.setNameView(r3Name);
		ImageView addButton3 = r3TeamView.findViewById(R.id.add_team);
		row3.setAddButton(addButton3);
		addButton3.setOnClickListener(v -> onAddTeam3(row3, v));
		rows.add(row3);

		TeamRow row4 = new TeamRow();
		row4.setTeam(repository.getStandings().get(1).getSeedings().get(1).getTeam());
		View r4TeamView = findViewById(R.id.r16_team4);
		ImageView r4Logo = r4TeamView.findViewById(R.id.team);
		TextView r4Name = r4TeamView.findViewById(R.id.teamName);
		row4.setLogoView(r4Logo);
		row4.loadLogo(context);
		row4.setNameView(r4Name);
		ImageView addButton4 = r4TeamView.findViewById(R.id.add_team);
		row4.setAddButton(addButton4);
		addButton4.setOnClickListener(v -> onAddTeam4(row4, v));
		rows.add(row4);

		TeamRow row5 = new TeamRow();
		row5.setTeam(repository.getStandings().get(2).getSeedings().get(0).getTeam());
		View r5TeamView = findViewById(R.id.r16_team5);
		ImageView r5Logo = r5TeamView.findViewById(R.id.team);
		TextView r5Name = r5TeamView.findViewById(R.id.teamName);
		row5.setLogoView(r5Logo);
		row5.loadLogo(context);
		row5.setNameView(r5Name);
		ImageView addButton5 = r5TeamView.findViewById(R.id.add_team);
		row5.setAddButton(addButton5);
		addButton5.setOnClickListener(v -> onAddTeam5(row5, v));
		rows.add(row5);

		TeamRow row6 = new TeamRow();
		row6.setTeam(repository.getStandings().get(2).getSeedings().get(1).getTeam());
		View r6TeamView = findViewById(R.id.r16_team6);
		ImageView r6Logo = r6TeamView.findViewById(R.id.team);
		TextView r6Name = r6TeamView.findViewById(R.id.teamName);
		row6.setLogoView(r6Logo);
		row6.loadLogo(context);
		row6.setNameView(r6Name);
		ImageView addButton6 = r6TeamView.findViewById(R.id.add_team);
		row6.setAddButton(addButton6);
		addButton6.setOnClickListener(v -> onAddTeam6(row6, v));
		rows.add(row6);

		TeamRow row7 = new TeamRow();
		row7.setTeam(repository.getStandings().get(3).getSeedings().get(0).getTeam());
		View r7TeamView = findViewById(R.id.r16_team7);
		ImageView r7Logo = r7TeamView.findViewById(R.id.team);
		TextView r7Name = r7TeamView.findViewById(R.id.teamName);
		row7.setLogoView(r7Logo);
		row7.loadLogo(context);
		row7.setNameView(r7Name);
		ImageView addButton7 = r7TeamView.findViewById(R.id.add_team);
		row7.setAddButton(addButton7);
		addButton7.setOnClickListener(v -> onAddTeam7(row7, v));
		rows.add(row7);


		TeamRow row8 = new TeamRow();
		row8.setTeam(repository.getStandings().get(3).getSeedings().get(1).getTeam());
		View r8TeamView = findViewById(R.id.r16_team8);
		ImageView r8Logo = r8TeamView.findViewById(R.id.team);
		TextView r8Name = r8TeamView.findViewById(R.id.teamName);
		row8.setLogoView(r8Logo);
		row8.loadLogo(context);
		row8.setNameView(r8Name);
		ImageView addButton8 = r8TeamView.findViewById(R.id.add_team);
		row8.setAddButton(addButton8);
		addButton8.setOnClickListener(v -> onAddTeam8(row8, v));
		rows.add(row8);


		TeamRow row9 = new TeamRow();
		row9.setTeam(repository.getStandings().get(4).getSeedings().get(0).getTeam());
		View r9TeamView = findViewById(R.id.r16_team9);
		ImageView r9Logo = r9TeamView.findViewById(R.id.team);
		TextView r9Name = r9TeamView.findViewById(R.id.teamName);
		row9.setLogoView(r9Logo);
		row9.loadLogo(context);
		row9.setNameView(r9Name);
		ImageView addButton9 = r9TeamView.findViewById(R.id.add_team);
		row9.setAddButton(addButton9);
		addButton9.setOnClickListener(v -> onAddTeam9(row9, v));
		rows.add(row9);


		TeamRow row10 = new TeamRow();
		row10.setTeam(repository.getStandings().get(4).getSeedings().get(1).getTeam());
		View r10TeamView = findViewById(R.id.r16_team10);
		ImageView r10Logo = r10TeamView.findViewById(R.id.team);
		TextView r10Name = r10TeamView.findViewById(R.id.teamName);
		row10.setLogoView(r10Logo);
		row10.loadLogo(context);
		row10.setNameView(r10Name);
		ImageView addButton10 = r10TeamView.findViewById(R.id.add_team);
		row10.setAddButton(addButton10);
		addButton10.setOnClickListener(v -> onAddTeam10(row10, v));
		rows.add(row10);


		TeamRow row11 = new TeamRow();
		row11.setTeam(repository.getStandings().get(5).getSeedings().get(0).getTeam());
		View r11TeamView = findViewById(R.id.r16_team11);
		ImageView r11Logo = r11TeamView.findViewById(R.id.team);
		TextView r11Name = r11TeamView.findViewById(R.id.teamName);
		row11.setLogoView(r11Logo);
		row11.loadLogo(context);
		row11.setNameView(r11Name);
		ImageView addButton11 = r11TeamView.findViewById(R.id.add_team);
		row11.setAddButton(addButton11);
		addButton11.setOnClickListener(v -> onAddTeam11(row11, v));
		rows.add(row11);


		TeamRow row12 = new TeamRow();
		row12.setTeam(repository.getStandings().get(5).getSeedings().get(1).getTeam());
		View r12TeamView = findViewById(R.id.r16_team12);
		ImageView r12Logo = r12TeamView.findViewById(R.id.team);
		TextView r12Name = r12TeamView.findViewById(R.id.teamName);
		row12.setLogoView(r12Logo);
		row12.loadLogo(context);
		row12.setNameView(r12Name);
		ImageView addButton12 = r12TeamView.findViewById(R.id.add_team);
		row12.setAddButton(addButton12);
		addButton12.setOnClickListener(v -> onAddTeam12(row12, v));
		rows.add(row12);


		TeamRow row13 = new TeamRow();
		row13.setTeam(repository.getStandings().get(6).getSeedings().get(0).getTeam());
		View r13TeamView = findViewById(R.id.r16_team13);
		ImageView r13Logo = r13TeamView.findViewById(R.id.team);
		TextView r13Name = r13TeamView.findViewById(R.id.teamName);
		row13.setLogoView(r13Logo);
		row13.loadLogo(context);
		row13.setNameView(r13Name);
		ImageView addButton13 = r13TeamView.findViewById(R.id.add_team);
		row13.setAddButton(addButton13);
		addButton13.setOnClickListener(v -> onAddTeam13(row13, v));
		rows.add(row13);


		TeamRow row14 = new TeamRow();
		row14.setTeam(repository.getStandings().get(6).getSeedings().get(1).getTeam());
		View r14TeamView = findViewById(R.id.r16_team14);
		ImageView r14Logo = r14TeamView.findViewById(R.id.team);
		TextView r14Name = r14TeamView.findViewById(R.id.teamName);
		row14.setLogoView(r14Logo);
		row14.loadLogo(context);
		row14.setNameView(r14Name);
		ImageView addButton14 = r14TeamView.findViewById(R.id.add_team);
		row14.setAddButton(addButton14);
		addButton14.setOnClickListener(v -> onAddTeam14(row14, v));
		rows.add(row14);


		TeamRow row15 = new TeamRow();
		row15.setTeam(repository.getStandings().get(7).getSeedings().get(0).getTeam());
		View r15TeamView = findViewById(R.id.r16_team15);
		ImageView r15Logo = r15TeamView.findViewById(R.id.team);
		TextView r15Name = r15TeamView.findViewById(R.id.teamName);
		row15.setLogoView(r15Logo);
		row15.loadLogo(context);
		row15.setNameView(r15Name);
		ImageView addButton15 = r15TeamView.findViewById(R.id.add_team);
		row15.setAddButton(addButton15);
		addButton15.setOnClickListener(v -> onAddTeam15(row15, v));
		rows.add(row15);


		TeamRow row16 = new TeamRow();
		row16.setTeam(repository.getStandings().get(7).getSeedings().get(1).getTeam());
		View r16TeamView = findViewById(R.id.r16_team16);
		ImageView r16Logo = r16TeamView.findViewById(R.id.team);
		TextView r16Name = r16TeamView.findViewById(R.id.teamName);
		row16.setLogoView(r16Logo);
		row16.loadLogo(context);
		row16.setNameView(r16Name);
		ImageView addButton16 = r16TeamView.findViewById(R.id.add_team);
		row16.setAddButton(addButton16);
		addButton16.setOnClickListener(v -> onAddTeam16(row16, v));
		rows.add(row16);
	}

	/**
	 * Per-team view holder and placement state; fill() and clear() are the only methods that
	 * change the paired flag and the slot's activated state.
	 */
	public static class TeamRow
	{
		Team team;
		ImageView logoView;
		/**
		 * The slot this row last filled; it is set only by setSlotView, just before fill().
		 */
		ImageView slotView;
		ImageView addButton;
		TextView nameView;
		/**
		 * The team's icon name, copied onto the slot tag by fill() so that findTeam can recover
		 * the team.
		 */
		String logoTag;
		/**
		 * Drawable id resolved from the icon name; it is reused to restore the row logo on clear()
		 * and to paint the slot on fill().
		 */
		int logoId;
		/**
		 * True after fill() and false after clear(); the onAddTeam handlers use it to decide
		 * between placing and undoing.
		 */
		boolean paired;
		static int arrowIconId;
		static int undoIconId;

		public Team getTeam()
		{
			return this.team;
		}

		public boolean isPaired()
		{
			return paired;
		}

		public void setLogoView(ImageView logoView)
		{
			this.logoView = logoView;
		}

		public void setSlotView(ImageView iv)
		{
			this.slotView = iv;
		}

		public void setAddButton(ImageView addButton)
		{
			this.addButton = addButton;
		}

		public void setTeam(Team team)
		{
			this.team = team;
		}

		/**
		 * Resolves the drawable by the team's icon name in the app's package; if no drawable
		 * matches, the id is 0 and the logo view shows no image.
		 */
		public void loadLogo(Context ctx)
		{
			this.logoTag = team.getResIcon();
			logoId = ctx.getResources().getIdentifier(team.getResIcon(), "drawable", ctx.getPackageName());
			this.logoView.setImageResource(logoId);
		}

		/**
		 * Reverses fill(): blanks and deactivates the slot so it counts as empty again, restores
		 * the row's own logo and shows the add arrow. The slot's tag is left as it was, but
		 * allSlotsFilled() blocks apply until the slot is refilled, and fill() then overwrites the
		 * tag.
		 */
		public void clear()
		{
			this.slotView.setImageResource(0);
			slotView.setActivated(false);
			paired = false;
			logoView.setImageResource(logoId);
			addButton.setImageResource(arrowIconId);
		}

				public void setNameView(TextView nameView)
		{
			this.nameView = nameView;
			this.nameView.setText(team.getName());
		}

		/**
		 * Moves the logo from the row into the slot and marks the slot filled; blanking the row
		 * logo and showing the undo icon signals that the next press will undo the placement.
		 */
		public void fill()
		{
			slotView.setImageResource(logoId);
			slotView.setActivated(true);
			slotView.setTag(logoTag);
			paired = true;
			logoView.setImageResource(0);
			addButton.setImageResource(undoIconId);
		}
	}

	/**
	 * One home/away assignment produced by buildPairs and copied into a match by the apply
	 * handler.
	 */
	public static class TeamPair
	{
		Team first;
		Team second;
	}
}
