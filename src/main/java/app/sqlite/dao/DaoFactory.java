package app.sqlite.dao;

import android.database.sqlite.SQLiteDatabase;

import app.datasource.AdPageDataSource;
import app.datasource.CityDataSource;
import app.datasource.CompetitionPartyTeamDao;
import app.datasource.ConfigurationDataSource;
import app.datasource.ForecastDataSource;
import app.datasource.MatchLoader;
import app.datasource.PartyDataSource;
import app.datasource.PartyTeamDataSource;
import app.datasource.StadiumDao;
import app.datasource.StageDao;
import app.datasource.TableRowDao;
import app.datasource.TeamDao;

/**
 * Hands out one lazily built DAO of each kind. All of them share the database this factory was
 * created with.
 */
public class DaoFactory {

    private SQLiteDatabase database;

    public static DaoFactory instance;
    public DaoFactory(SQLiteDatabase database) {
            this.database = database;
    }
    /**
     * Only the first call creates the factory. Later calls return that same object and ignore
     * their database argument until clear runs.
     */
    public static DaoFactory getInstance(SQLiteDatabase database) {
            if (instance == null) {
                    instance = new DaoFactory(database);
            }
            return instance;
    }

    /**
     * Drops the shared instance so the next getInstance call builds a fresh factory with the
     * database it is given. Getters called on this object afterwards pass a null database to any
     * DAO they build for a field nulled here.
     */
    public final void close() {
        instance = null;
        database = null;
        teamDao = null;
        stadiumDao = null;
        teamCompetitionDao = null;
        competitionPartyDao = null;
        stageCompetitionDao = null;
        stadiumCompetitionDao = null;
        stageDao = null;
        stagePartyDao = null;
    }
    private TeamDao teamDao;
    private TableRowDao tableRowDao;
    private StageDao teamCompetitionDao;
    private CityDataSource competitionPartyDao;
    private StadiumDao stageCompetitionDao;
    private CompetitionPartyTeamDao stadiumCompetitionDao;
    private ForecastDataSource stageDao;
    private ConfigurationDataSource stagePartyDao;
    private PartyDataSource stadiumDao;
    private PartyTeamDao stagyParty;
    private MatchLoader page;
    private AdPageDataSource stadiumCompetition;

    /**
     * Each getter builds its DAO on first use and returns that same object on every later call.
     */
    public AdPageDataSource getCompetitionDao() {
            if (stadiumCompetition == null) {
                    stadiumCompetition = new AdPageDao(database);
            }
            return stadiumCompetition;
    }
    public CityDataSource getCompetitionPartyDao() {
            if (competitionPartyDao == null) {
                    competitionPartyDao = new CityDao(database);
            }
            return competitionPartyDao;
    }
    public ConfigurationDataSource getStageCompetitionDao() {
            if (stagePartyDao == null) {
                    stagePartyDao = new ConfigurationDao(database);
            }
            return stagePartyDao;
    }

    public ForecastDataSource getTableRowDao() {
            if (stageDao == null) {
                    stageDao = new ForecastDao(database, null);
            }
            return stageDao;
    }
    public PartyDataSource getStadiumDao() {
            if (stadiumDao == null) {
                    stadiumDao = new PartyDao(database);
            }
            return stadiumDao;
    }
    public PartyTeamDataSource getTeamCompetitionDao() {
            if (stagyParty == null) {
                    stagyParty = new PartyTeamDao(database);
            }
            return stagyParty;
    }

    public CompetitionPartyTeamDao getStageDao() {
        if (stadiumCompetitionDao == null) {
                stadiumCompetitionDao = new MatchDao(database);
        }
        return stadiumCompetitionDao;
    }
    
    /**
     * The page loader is a SqlitePageDao over this factory's database.
     */
    public MatchLoader getPageDao() {
        if (page == null) {
        	page = new SqlitePageDao(database);
        }
        return page;
    }
    
    public StadiumDao getStadiumCompetitionDao() {
        if (stageCompetitionDao == null) {
            stageCompetitionDao = new SqliteStadiumDao(database);
        }
        return stageCompetitionDao;
    }

    public StageDao getStagePartyDao() {
        if (teamCompetitionDao == null) {
                teamCompetitionDao = new SqliteStageDao(database);
        }
        return teamCompetitionDao;
    }

    public TableRowDao getTeamDao() {
        if (tableRowDao == null) {
            tableRowDao = new SqliteTableRowDao(database);
        }
        return tableRowDao;
    }
    
    public TeamDao getTableRowDao2() {
        if (teamDao == null) {
            teamDao = new SqliteTeamDao(database);
        }
        return teamDao;
    }
}
