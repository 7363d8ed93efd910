/*
 * Hands out one shared factory that lazily builds and caches one DAO per data kind, each bound to
 * the SQLiteDatabase held by the factory. Callers get the factory through getInstance and then ask
 * it for a DAO. The first request for a kind constructs that DAO, and later requests return the
 * same object. close resets the shared instance, so the next getInstance call starts a new factory
 * with whatever database it is passed.
 */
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

public class DaoFactory {

    /**
     * Shared by every DAO this factory constructs.
     */
    private SQLiteDatabase database;

    public static DaoFactory instance;
    public DaoFactory(SQLiteDatabase database) {
            this.database = database;
    }
    /**
     * Only the call that creates the factory uses its argument. Later calls return the existing
     * factory even when a different database is passed, until close clears instance.
     */
    public static DaoFactory getInstance(SQLiteDatabase database) {
            if (instance == null) {
                    instance = new DaoFactory(database);
            }
            return instance;
    }

    /**
     * Drops references only. The SQLiteDatabase itself is not closed here, and the next
     * getInstance call builds a fresh factory.
     */
    public final void close() {
        instance = null;
        database = null;
        teamDao = null;
        partyDao = null;
        stageDao = null;
        cityDao = null;
        stadiumDao = null;
        matchDao = null;
        forecastDao = null;
        configurationDao = null;
    }
    private TeamDao teamDao;
    private TableRowDao tableRowDao;
    private StageDao stageDao;
    private CityDataSource cityDao;
    private StadiumDao stadiumDao;
    private CompetitionPartyTeamDao matchDao;
    private ForecastDataSource forecastDao;
    private ConfigurationDataSource configurationDao;
    private PartyDataSource partyDao;
    private PartyTeamDao partyTeamDao;
    private MatchLoader pageDao;
    private AdPageDataSource adPageDao;

    /**
     * Every getter below follows one pattern: build the DAO on first call with the current
     * database, cache it in its field, and return the cached object afterwards.
     */
    public AdPageDataSource getAdPageDao() {
            if (adPageDao == null) {
                    adPageDao = new AdPageDao(database);
            }
            return adPageDao;
    }
    public CityDataSource getCityDao() {
            if (cityDao == null) {
                    cityDao = new CityDao(database);
            }
            return cityDao;
    }
    public ConfigurationDataSource getConfigurationDao() {
            if (configurationDao == null) {
                    configurationDao = new ConfigurationDao(database);
            }
            return configurationDao;
    }

    public ForecastDataSource getForecastDao() {
            if (forecastDao == null) {
                    forecastDao = new ForecastDao(database, null);
            }
            return forecastDao;
    }
    public PartyDataSource getPartyDao() {
            if (partyDao == null) {
                    partyDao = new PartyDao(database);
            }
            return partyDao;
    }
    public PartyTeamDataSource getPartyTeamDao() {
            if (partyTeamDao == null) {
                    partyTeamDao = new PartyTeamDao(database);
            }
            return partyTeamDao;
    }

    /**
     * The object built is a MatchDao, but callers see it only through the CompetitionPartyTeamDao
     * type.
     */
    public CompetitionPartyTeamDao getMatchDao() {
        if (matchDao == null) {
                matchDao = new MatchDao(database);
        }
        return matchDao;
    }
    
    /**
     * Callers see the SqlitePageDao only through the MatchLoader interface.
     */
    public MatchLoader getPageDao() {
        if (pageDao == null) {
        	pageDao = new SqlitePageDao(database);
        }
        return pageDao;
    }
    
    public StadiumDao getStadiumDao() {
        if (stadiumDao == null) {
            stadiumDao = new SqliteStadiumDao(database);
        }
        return stadiumDao;
    }

    public StageDao getStageDao() {
        if (stageDao == null) {
                stageDao = new SqliteStageDao(database);
        }
        return stageDao;
    }

    /**
     * The cached SqliteTableRowDao keeps the database reference it was constructed with.
     */
    public TableRowDao getTableRowDao() {
        if (tableRowDao == null) {
            tableRowDao = new SqliteTableRowDao(database);
        }
        return tableRowDao;
    }
    
    public TeamDao getTeamDao() {
        if (teamDao == null) {
            teamDao = new SqliteTeamDao(database);
        }
        return teamDao;
    }
}
