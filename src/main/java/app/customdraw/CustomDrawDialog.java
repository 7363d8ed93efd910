/*
 * Runs a dialog where the user builds a sixteen-team knockout draw by hand and writes it into the
 * current round's matches. onCreate reads sixteen teams from the forecast provider's standings,
 * taking the first two seedings of each of the first eight entries. It binds each team to a
 * TeamSlot with its row's logo, name and arrow views, and collects sixteen slot views from eight
 * home/away containers. Each arrow click places that team in the first slot view not yet
 * activated, or takes it back if it is already placed. Apply runs only once every slot is
 * activated: it reads the team id tags back from the slot views, builds a first leg and a reversed
 * second leg for each adjacent pair, and assigns them in order to the round's match slots.
 */
package app.customdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.bracket.StandingsManager;
import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.Team;

import com.mideto.fenix.championsleague.R;

import app.dialog.BaseDialog;

import java.util.ArrayList;

/**
 * The slotViews and teamSlots lists stay null until onCreate runs, so allSlotsActivated,
 * buildPairings, findTeamByTag and findFreeSlot may only be used after the dialog has been
 * created.
 */
public class CustomDrawDialog extends BaseDialog {


        /**
         * Ties one team to the views of its row and, once placed, to the slot view that shows it
         * in the draw. The assigned flag and the slot view's activated state are changed together
         * in assignSlot and clearSlot, and the dialog reads only the activated state when it looks
         * for free slots.
         */
        public static class TeamSlot {

            /**
             * These ids are static, so every TeamSlot of every dialog shares them; onCreate sets
             * them again each time before any arrow can be clicked.
             */
            static int arrowResId;
            static int undoResId;

            ImageView logoView;
            TextView nameView;
            ImageView arrowView;
            /**
             * Kept so that clearSlot can put the logo back into the team row after assignSlot has
             * blanked it.
             */
            int logoResId;
            boolean assigned;
            /**
             * Set only through setSlotView just before assignSlot, and still held after clearSlot
             * until the next placement replaces it.
             */
            ImageView slotView;
            Team team;
            /**
             * Written as the slot view's tag by assignSlot and matched against team ids by
             * findTeamByTag when the pairings are built.
             */
            String teamTag;

            public Team getTeam() {
                return team;
            }

            public boolean isAssigned() {
                return assigned;
            }

            public void setArrowView(ImageView arrowView) {
                this.arrowView = arrowView;
            }

            public void setSlotView(ImageView slotView) {
                this.slotView = slotView;
            }

            /**
             * setTeam and setLogoView must be called first, because this reads the team and draws
             * into the logo view. The drawable is looked up by the name from getResIcon;
             * getIdentifier returns 0 when no drawable has that name, and the logo view is then
             * left empty.
             */
            public void resolveLogo(Context context) {
                teamTag = String.valueOf(team.getId());
                logoResId = context.getResources().getIdentifier(team.getResIcon(), "drawable", context.getPackageName());
                logoView.setImageResource(logoResId);
            }

            /**
             * Reverses assignSlot and needs the slotView from an earlier placement. The slot
             * view's tag is left as it was; the tag is only read after allSlotsActivated, and a
             * later placement in that slot overwrites it.
             */
            public void clearSlot() {
                slotView.setImageResource(0);
                slotView.setActivated(false);
                assigned = false;
                logoView.setImageResource(logoResId);
                arrowView.setImageResource(arrowResId);
            }

            public void setLogoView(ImageView logoView) {
                this.logoView = logoView;
            }

            /**
             * setSlotView must be called first. The activated flag is what findFreeSlot and
             * allSlotsActivated test, and the tag lets Apply map the slot back to this team. The
             * row's logo is cleared and the arrow switches to the undo icon, so the same arrow now
             * takes the team back out.
             */
            public void assignSlot() {
                slotView.setImageResource(logoResId);
                slotView.setActivated(true);
                slotView.setTag(teamTag);
                assigned = true;
                logoView.setImageResource(0);
                arrowView.setImageResource(undoResId);
            }

            public void setTeam(Team team) {
                this.team = team;
            }

            /**
             * Reads the team at once, so setTeam has to come before this call.
             */
            public void setNameView(TextView nameView) {
                this.nameView = nameView;
                this.nameView.setText(team.getName());
            }

        }


        /**
         * Holds one match's home and away teams; buildPairings makes two of these for each drawn
         * tie, one per leg.
         */
        public static class Pairing {
            Team home;
            Team away;
        }


        /**
         * Gives both the current stage and the forecast provider, whose standings supply the teams
         * and whose match slots receive the finished draw.
         */
        private StandingsManager tournament;
        /**
         * Sixteen views in the order home1, away1, home2, away2 and so on, so indices 2k and 2k+1
         * are the two sides of tie k+1.
         */
        private ArrayList<ImageView> slotViews;
        /**
         * Sixteen entries in row order: standings entry 0 seeding 0, entry 0 seeding 1, entry 1
         * seeding 0, and so on.
         */
        private ArrayList<TeamSlot> teamSlots;

        private Context context;
        private String[] logoNames = {
                "logo_ajax",
                "logo_arsenal"
        };
    

    public CustomDrawDialog(Context context, StandingsManager tournament) {
        super(context);
        this.context = context;
        this.tournament = tournament;
    }



    /**
     * Returns true only when no slot view is left inactive. Apply depends on this check, because
     * it makes sure every slot carries a tag before buildPairings reads the tags.
     */
    private boolean allSlotsActivated() {

        for (int i = 0; i < slotViews.size(); i++) {
            if (!slotViews.get(i).isActivated()) {
                return false;
            }
        }

        return true;
    }

        /**
         * The caller must pass an array with room for sixteen entries and must have checked
         * allSlotsActivated. Each adjacent pair of slots gives two entries: the first leg with the
         * even slot at home, then the second leg with the sides swapped. For example, if slot 2
         * has tag "7" and slot 3 has tag "12", pairings[2] is 7 home and 12 away, and pairings[3]
         * is 12 home and 7 away.
         */
        private void buildPairings(Pairing[] pairings) {

            Pairing pairing; // first leg

            pairing = new Pairing();
            // The tag read here was set by assignSlot at the same moment it activated the slot.
            pairing.home = findTeamByTag(slotViews.get(0).getTag().toString());
            pairing.away = findTeamByTag(slotViews.get(1).getTag().toString());
            Pairing pairing2 = new Pairing();
            // The return leg reuses the same Team objects with home and away swapped.
            pairing2.home = pairing.away;
            pairing2.away = pairing.home;


            Pairing pairing3;
            pairing3 = new Pairing();
            pairing3.home = findTeamByTag(slotViews.get(2).getTag().toString());
            pairing3.away = findTeamByTag(slotViews.get(3).getTag().toString());
            Pairing pairing4 = new Pairing();
            pairing4.home = pairing3.away;
            pairing4.away = pairing3.home;

            Pairing pairing5;
            pairing5 = new Pairing();
            pairing5.home = findTeamByTag(slotViews.get(4).getTag().toString());
            pairing5.away = findTeamByTag(slotViews.get(5).getTag().toString());
            Pairing pairing6 = new Pairing();
            pairing6.home = pairing5.away;
            pairing6.away = pairing5.home;

            Pairing pairing7;
            pairing7 = new Pairing();
            pairing7.home = findTeamByTag(slotViews.get(6).getTag().toString());
            pairing7.away = findTeamByTag(slotViews.get(7).getTag().toString());
            Pairing pairing8 = new Pairing();
            pairing8.home = pairing7.away;
            pairing8.away = pairing7.home;

            Pairing pairing9;
            pairing9 = new Pairing();
            pairing9.home = findTeamByTag(slotViews.get(8).getTag().toString());
            pairing9.away = findTeamByTag(slotViews.get(9).getTag().toString());
            Pairing pairing10 = new Pairing();
            pairing10.home = pairing9.away;
            pairing10.away = pairing9.home;

            Pairing pairing11;
            pairing11 = new Pairing();
            pairing11.home = findTeamByTag(slotViews.get(10).getTag().toString());
            pairing11.away = findTeamByTag(slotViews.get(11).getTag().toString());
            Pairing pairing12 = new Pairing();
            pairing12.home = pairing11.away;
            pairing12.away = pairing11.home;

            Pairing pairing13;
            pairing13 = new Pairing();
            pairing13.home = findTeamByTag(slotViews.get(12).getTag().toString());
            pairing13.away = findTeamByTag(slotViews.get(13).getTag().toString());
            Pairing pairing14 = new Pairing();
            pairing14.home = pairing13.away;
            pairing14.away = pairing13.home;

            Pairing pairing15;
            pairing15 = new Pairing();
            pairing15.home = findTeamByTag(slotViews.get(14).getTag().toString());
            pairing15.away = findTeamByTag(slotViews.get(15).getTag().toString());
            Pairing pairing16 = new Pairing();
            pairing16.home = pairing15.away;
            pairing16.away = pairing15.home;

            // The result alternates first and second legs tie by tie; Apply relies on this order
            // when it matches pairings to match slots by index.
            pairings[0] = pairing;
            pairings[1] = pairing2;
            pairings[2] = pairing3;
            pairings[3] = pairing4;
            pairings[4] = pairing5;
            pairings[5] = pairing6;
            pairings[6] = pairing7;
            pairings[7] = pairing8;
            pairings[8] = pairing9;
            pairings[9] = pairing10;
            pairings[10] = pairing11;
            pairings[11] = pairing12;
            pairings[12] = pairing13;
            pairings[13] = pairing14;
            pairings[14] = pairing15;
            pairings[15] = pairing16;
        }




        /**
         * Scans all sixteen teams and compares each id, as a string, to the tag without regard to
         * case. The first match wins, and the method returns null when nothing matches, which
         * leaves that side of the pairing empty.
         */
        private Team findTeamByTag(String tag) {
            for(int i = 0; i < teamSlots.size(); i++) {
                if(String.valueOf(teamSlots.get(i).getTeam().getId()).equalsIgnoreCase(tag)) {
                    return teamSlots.get(i).getTeam();
                }
            }

            return null;
        }

        /**
         * Takes the first inactive slot in list order, so teams fill home1, away1, home2 and so on
         * in click order. A slot freed earlier in the list is filled again first: if slots 0–3 are
         * taken and slot 1 is cleared, the next team goes to slot 1, the away side of tie 1. It
         * returns null when every slot is taken.
         */
        private ImageView findFreeSlot() {

            for(int i = 0; i < slotViews.size(); i++) {
                if(!slotViews.get(i).isActivated()) {
                    return slotViews.get(i);
                }
            }

            return null;
        }

        
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
      
        // Every findViewById call below needs this layout to hold the close, cancel and apply
        // controls, the containers vs_1 to vs_8, and the rows r16_team1 to r16_team16.
        setContentView(R.layout.custom_draw_layout_team_select_item);

        // Closing and cancelling dismiss the dialog without writing anything to the matches.
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDrawDialog.this.dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
        
            @Override
            public void onClick(View view) {
                CustomDrawDialog.this.dismiss();
            }
        });

        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stage is looked up when Apply is pressed, so the draw goes to whichever
                // round's page is current at that moment.
                Stage stage = tournament.getPresenter().getCurrentPage().getMatchGroup();
                MatchSlot[] matchSlots = tournament.getProvider().getMatchesByRound(stage.getId());

                // check if all pairings are resolved
                if(allSlotsActivated()) {
                    // Eight ties with two legs each give sixteen pairings.
                    Pairing[] pairings = new Pairing[16];

                    buildPairings(pairings);

                    Match match;

                    // Match i receives pairings[i], so the round's match slots are expected to
                    // list the first and second leg of each tie in turn. They must also number no
                    // more than sixteen, the size of the pairings array.
                    for (int i = 0; i < matchSlots.length; i++) {
                        match = matchSlots[i].getMatch();

                        match.setHome(pairings[i].home);
                        match.setAway(pairings[i].away);
                    }

                    // DONE!
                    CustomDrawDialog.this.dismiss();

                } else { // not all pairings are resolved
                    // The dialog stays open so the user can place the remaining teams.
                    String message = context.getResources().getString(R.string.unresolvedPairingsCustomDraw);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Fetched once here and used for every team lookup below.
        ForecastManager provider = tournament.getProvider();



        // Views in which the team lots will be assigned
        View pairing = findViewById(R.id.vs_1);
        // Each vs_ container uses the same inner ids for its home and away views, so the lookup is
        // scoped to that container.
        ImageView hSlot1 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot1 = pairing.findViewById(R.id.vsAway);

        pairing = findViewById(R.id.vs_2);
        ImageView hSlot2 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot2 = pairing.findViewById(R.id.vsAway);

        pairing = findViewById(R.id.vs_3);
        ImageView hSlot3 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot3 = pairing.findViewById(R.id.vsAway);

        pairing = findViewById(R.id.vs_4);
        ImageView hSlot4 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot4 = pairing.findViewById(R.id.vsAway);

        pairing = findViewById(R.id.vs_5);
        ImageView hSlot5 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot5 = pairing.findViewById(R.id.vsAway);

        pairing = findViewById(R.id.vs_6);
        ImageView hSlot6 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot6 = pairing.findViewById(R.id.vsAway);

        pairing = findViewById(R.id.vs_7);
        ImageView hSlot7 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot7 = pairing.findViewById(R.id.vsAway);

        pairing = findViewById(R.id.vs_8);
        ImageView hSlot8 = pairing.findViewById(R.id.vsHome);
        ImageView aSlot8 = pairing.findViewById(R.id.vsAway);




        // Keep the slots' views in a registry, to be dealt with later
        slotViews = new ArrayList<>();
        // The order of these adds sets the slot indices that findFreeSlot fills and buildPairings
        // pairs, so each container's home view must come directly before its away view.
        slotViews.add(hSlot1);
        slotViews.add(aSlot1);

        slotViews.add(hSlot2);
        slotViews.add(aSlot2);

        slotViews.add(hSlot3);
        slotViews.add(aSlot3);

        slotViews.add(hSlot4);
        slotViews.add(aSlot4);

        slotViews.add(hSlot5);
        slotViews.add(aSlot5);

        slotViews.add(hSlot6);
        slotViews.add(aSlot6);

        slotViews.add(hSlot7);
        slotViews.add(aSlot7);

        slotViews.add(hSlot8);
        slotViews.add(aSlot8);


        // Identify the right drawables and keep them in TeamSlot's static fields
        TeamSlot.arrowResId = context.getResources().getIdentifier("arrow_right", "drawable", context.getPackageName());
        TeamSlot.undoResId = context.getResources().getIdentifier("undo", "drawable", context.getPackageName());



        // allocate a TeamSlot object to represent a new available team to be assigned
        // to a round's matches

        teamSlots = new ArrayList<>();

        // Every row follows the same order: setTeam first, because resolveLogo and setNameView
        // read the team, then setLogoView before resolveLogo, which draws into it. The arrow view
        // is stored so that placing and undoing can swap its icon.
        TeamSlot team = new TeamSlot();
        // Standings entry k gives rows 2k+1 and 2k+2 through its seedings 0 and 1. The provider
        // must therefore have at least eight standings entries with at least two seedings each, or
        // this get call fails.
        team.setTeam(provider.getStandings().get(0).getSeedings().get(0).getTeam());

        View teamView = findViewById(R.id.r16_team1);

        ImageView teamLogo = teamView.findViewById(R.id.team);
        TextView teamName = teamView.findViewById(R.id.teamName);

        team.setLogoView(teamLogo);
        team.resolveLogo(context);
        team.setNameView(teamName);


        ImageView arrow = teamView.findViewById(R.id.add_team);
        team.setArrowView(arrow);

        // Each row's arrow toggles its own team: the first click places it, the next click takes
        // it back.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam1Click(team, view);
            }
        });

        // Teams are added in row order, and findTeamByTag searches them in that order.
        teamSlots.add(team);


        TeamSlot teamB = new TeamSlot();
        // The second row takes the runner-up seeding from the same standings entry as the first.
        teamB.setTeam(provider.getStandings().get(0).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team2);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);



        teamB.setLogoView(teamLogo);
        teamB.resolveLogo(context);
        teamB.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamB.setArrowView(arrow);

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            onAddTeam2Click(teamB, view);
            }
        });
        teamSlots.add(teamB);

        TeamSlot teamC = new TeamSlot();
        // Rows three and four come from the second standings entry, and each later pair of rows
        // moves on one entry.
        teamC.setTeam(provider.getStandings().get(1).getSeedings().get(0).getTeam());

        teamView = findViewById(R.id.r16_team3);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamC.setLogoView(teamLogo);
        teamC.resolveLogo(context);
        teamC.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamC.setArrowView(arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam3Click(teamC, view);
            }
        });

        teamSlots.add(teamC);


        TeamSlot teamD = new TeamSlot();
        teamD.setTeam(provider.getStandings().get(1).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team4);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamD.setLogoView(teamLogo);
        teamD.resolveLogo(context);
        teamD.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamD.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam4Click(teamD, view);
            }
        });

        teamSlots.add(teamD);

        TeamSlot teamE = new TeamSlot();
        teamE.setTeam(provider.getStandings().get(2).getSeedings().get(0).getTeam());

        teamView = findViewById(R.id.r16_team5);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);

        teamE.setLogoView(teamLogo);
        teamE.resolveLogo(context);
        teamE.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamE.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam5Click(teamE, view);
            }
        });
        teamSlots.add(teamE);


        TeamSlot teamF = new TeamSlot();
        teamF.setTeam(provider.getStandings().get(2).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team6);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);

        teamF.setLogoView(teamLogo);
        teamF.resolveLogo(context);
        teamF.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamF.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam6Click(teamF, view);
            }
        });

        teamSlots.add(teamF);

        TeamSlot teamG = new TeamSlot();
        teamG.setTeam(provider.getStandings().get(3).getSeedings().get(0).getTeam());

        teamView = findViewById(R.id.r16_team7);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);

        teamG.setLogoView(teamLogo);
        teamG.resolveLogo(context);
        teamG.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamG.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam7Click(teamG, view);
            }
        });

        teamSlots.add(teamG);

        TeamSlot teamH = new TeamSlot();
        // Rows seven and eight both come from standings entry 3.
        teamH.setTeam(provider.getStandings().get(3).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team8);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);

        teamH.setLogoView(teamLogo);
        teamH.resolveLogo(context);
        teamH.setNameView(teamName);

        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamH.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam8Click(teamH, view);
            }
        });

        teamSlots.add(teamH);

        TeamSlot teamI = new TeamSlot();
        teamI.setTeam(provider.getStandings().get(4).getSeedings().get(0).getTeam());

        teamView = findViewById(R.id.r16_team9);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamI.setLogoView(teamLogo);
        teamI.resolveLogo(context);
        teamI.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamI.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam9Click(teamI, view);
            }
        });

        teamSlots.add(teamI);


        TeamSlot teamJ = new TeamSlot();
        teamJ.setTeam(provider.getStandings().get(4).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team10);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamJ.setLogoView(teamLogo);
        teamJ.resolveLogo(context);
        teamJ.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamJ.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam10Click(teamJ, view);
            }
        });

        teamSlots.add(teamJ);


        TeamSlot teamK = new TeamSlot();
        teamK.setTeam(provider.getStandings().get(5).getSeedings().get(0).getTeam());

        teamView = findViewById(R.id.r16_team11);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);

        teamK.setLogoView(teamLogo);
        teamK.resolveLogo(context);
        teamK.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamK.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam11Click(teamK, view);
            }
        });

        teamSlots.add(teamK);

        TeamSlot teamL = new TeamSlot();
        // Row twelve is the second seeding of standings entry 5.
        teamL.setTeam(provider.getStandings().get(5).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team12);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamL.setLogoView(teamLogo);
        teamL.resolveLogo(context);
        teamL.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamL.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam12Click(teamL, view);
            }
        });

        teamSlots.add(teamL);

        TeamSlot teamM = new TeamSlot();
        teamM.setTeam(provider.getStandings().get(6).getSeedings().get(0).getTeam());

        teamView = findViewById(R.id.r16_team13);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamM.setLogoView(teamLogo);
        teamM.resolveLogo(context);
        teamM.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamM.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam13Click(teamM, view);
            }
        });

        teamSlots.add(teamM);

        TeamSlot teamN = new TeamSlot();
        teamN.setTeam(provider.getStandings().get(6).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team14);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamN.setLogoView(teamLogo);
        teamN.resolveLogo(context);
        teamN.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamN.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam14Click(teamN, view);
            }
        });

        teamSlots.add(teamN);


        TeamSlot teamO = new TeamSlot();
        teamO.setTeam(provider.getStandings().get(7).getSeedings().get(0).getTeam());

        teamView = findViewById(R.id.r16_team15);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);


        teamO.setLogoView(teamLogo);
        teamO.resolveLogo(context);
        teamO.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamO.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam15Click(teamO, view);
            }
        });

        teamSlots.add(teamO);

        TeamSlot teamP = new TeamSlot();
        // The last row is the second seeding of standings entry 7, so eight entries give the
        // sixteen teams.
        teamP.setTeam(provider.getStandings().get(7).getSeedings().get(1).getTeam());

        teamView = findViewById(R.id.r16_team16);

        teamLogo = (ImageView) teamView.findViewById(R.id.team);
        teamName = (TextView) teamView.findViewById(R.id.teamName);

        teamP.setLogoView(teamLogo);
        teamP.resolveLogo(context);
        teamP.setNameView(teamName);


        arrow = (ImageView) teamView.findViewById(R.id.add_team);
        teamP.setArrowView(arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddTeam16Click(teamP, view);
            }
        });

        teamSlots.add(teamP);
       
    }

    /**
     * Places the team in the first free slot when it is not yet placed. For example, clicking A
     * then B puts A in slot 0 and B in slot 1; clicking A again frees slot 0, and the next team
     * clicked takes slot 0.
     */
    private void onAddTeam1Click(TeamSlot team, View view) {
        ImageView slot = findFreeSlot();

        // isAssigned is checked so that a click on a team that is already placed undoes it instead
        // of moving it to another slot.
        if(slot != null && !team.isAssigned()) {
            team.setSlotView(slot);
            team.assignSlot();
        } else {
            // Each placed team holds exactly one activated slot and clearing it frees that slot.
            // So while the slots start inactive, an unplaced team finds a free slot, and this
            // branch serves as the undo.
            team.clearSlot();
        }
    }

    /**
     * This is the toggle of onAddTeam1Click, applied to the second row's team.
     */
    private void onAddTeam2Click(TeamSlot teamB, View view) {

        ImageView slot = findFreeSlot();

        if(slot != null && !teamB.isAssigned()) {

            teamB.setSlotView(slot);

            teamB.assignSlot();


        } else { // undo the assignment

            teamB.clearSlot();


        }
    }

    /**
     * Toggles the eleventh row, the first seeding of standings entry 5.
     */
    private void onAddTeam11Click(TeamSlot teamK, View view) {
        ImageView slot = findFreeSlot();

        if(slot != null && !teamK.isAssigned()) {
            teamK.setSlotView(slot);
            teamK.assignSlot();
        } else {
            teamK.clearSlot();
        }
    }

    private void onAddTeam12Click(TeamSlot teamL, View view) {
        ImageView slot = findFreeSlot();
        if(slot != null && !teamL.isAssigned()) {
            teamL.setSlotView(slot);
            teamL.assignSlot();
        } else {
            teamL.clearSlot();
        }
    }

    private void onAddTeam13Click(TeamSlot teamM, View view) {
        ImageView slot = findFreeSlot();
        if(slot != null && !teamM.isAssigned()) {
            teamM.setSlotView(slot);
            teamM.assignSlot();
        } else {
            teamM.clearSlot();
        }
    }

    private void onAddTeam14Click(TeamSlot teamN, View view) {
        ImageView slot = findFreeSlot();
        if(slot != null && !teamN.isAssigned()) {
            teamN.setSlotView(slot);
            teamN.assignSlot();
        } else {
            teamN.clearSlot();
        }
    }

    private void onAddTeam15Click(TeamSlot teamO, View view) {
        ImageView slot = findFreeSlot();
        if(slot != null && !teamO.isAssigned()) {
            teamO.setSlotView(slot);
            teamO.assignSlot();
        } else {
            teamO.clearSlot();
        }
    }

    /**
     * Toggles the sixteenth and last row. Once every team has been placed, allSlotsActivated holds
     * and Apply can write the draw.
     */
    private void onAddTeam16Click(TeamSlot teamP, View view) {

        ImageView slot = findFreeSlot();
        if(slot != null && !teamP.isAssigned()) {
            teamP.setSlotView(slot);
            teamP.assignSlot();
        } else {
            teamP.clearSlot();
        }


    }

    /**
     * Toggles the third row, the first seeding of standings entry 1.
     */
    private void onAddTeam3Click(TeamSlot teamC, View view) {

        ImageView slot = findFreeSlot();
        if(slot != null && !teamC.isAssigned()) {
            teamC.setSlotView(slot);
            teamC.assignSlot();
        } else {
            teamC.clearSlot();
        }

    }

    private void onAddTeam4Click(TeamSlot teamD, View view) {

        ImageView slot = findFreeSlot();
        if(slot != null && !teamD.isAssigned()) {
            teamD.setSlotView(slot);
            teamD.assignSlot();
        } else {
            teamD.clearSlot();
        }

    }

    /**
     * Toggles the fifth row, from standings entry 2.
     */
    private void onAddTeam5Click(TeamSlot teamE, View view) {
        ImageView slot = findFreeSlot();

        if(slot != null && !teamE.isAssigned()) {
            teamE.setSlotView(slot);
            teamE.assignSlot();
        } else {
            teamE.clearSlot();
        }



    }

    private void onAddTeam6Click(TeamSlot teamF, View view) {

        ImageView slot = findFreeSlot();
        if(slot != null && !teamF.isAssigned()) {
            teamF.setSlotView(slot);
            teamF.assignSlot();
        } else {
            teamF.clearSlot();
        }





    }

    /**
     * Toggles the seventh row, from standings entry 3.
     */
    private void onAddTeam7Click(TeamSlot teamG, View view) {
        ImageView slot = findFreeSlot();
        if(slot != null && !teamG.isAssigned()) {
            teamG.setSlotView(slot);
            teamG.assignSlot();
        } else {
            teamG.clearSlot();
        }

    }

    private void onAddTeam8Click(TeamSlot teamH, View view) {

        ImageView slot = findFreeSlot();
        if(slot != null && !teamH.isAssigned()) {
            teamH.setSlotView(slot);
            teamH.assignSlot();
        } else {
            teamH.clearSlot();
        }

    }

    /**
     * Toggles the ninth row, from standings entry 4.
     */
    private void onAddTeam9Click(TeamSlot teamI, View view) {

        ImageView slot = findFreeSlot();
        if(slot != null && !teamI.isAssigned()) {

            teamI.setSlotView(slot);

            teamI.assignSlot();

        } else {

            teamI.clearSlot();

        }
    }

    /**
     * Toggles the tenth row, the second seeding of standings entry 4. Like every handler, it never
     * takes another team's slot, only the first free one.
     */
    private void onAddTeam10Click(TeamSlot teamJ, View view) {
        ImageView slot = findFreeSlot();
        if(slot != null && !teamJ.isAssigned()) {

            teamJ.setSlotView(slot);

            teamJ.assignSlot();

        } else {

            teamJ.clearSlot();

        }

    }
}
