CREATE TABLE team (_id INTEGER PRIMARY KEY, name TEXT, resName TEXT, icon TEXT, resIcon TEXT, federation INTEGER);
CREATE TABLE team_competition (team INTEGER, competition INTEGER);
CREATE TABLE party (_id INTEGER PRIMARY KEY, name TEXT, resName TEXT);
CREATE TABLE party_competition (party INTEGER, competition INTEGER);
CREATE TABLE party_team (_id INTEGER PRIMARY KEY, party INTEGER, team INTEGER, competition INTEGER);
CREATE TABLE stage (_id INTEGER PRIMARY KEY, name TEXT, resName TEXT);
CREATE TABLE stage_competition (stage INTEGER, competition INTEGER);
CREATE TABLE city (_id INTEGER PRIMARY KEY, name TEXT, resName TEXT);
CREATE TABLE city_competition (city INTEGER, competition INTEGER);
CREATE TABLE stadium (_id INTEGER PRIMARY KEY, name TEXT, resName TEXT);
CREATE TABLE stadium_competition (stadium INTEGER, competition INTEGER);
CREATE TABLE table_row (_id INTEGER PRIMARY KEY, team INTEGER, party INTEGER, competition INTEGER, team_party_identifier INTEGER,
    mp INTEGER, w INTEGER, d INTEGER, l INTEGER, gf INTEGER, ga INTEGER, gd INTEGER, pts INTEGER, pos INTEGER);
CREATE TABLE match (_id INTEGER PRIMARY KEY, competition INTEGER, home INTEGER, away INTEGER, g_home INTEGER, g_away INTEGER,
    p_home INTEGER, p_away INTEGER, time INTEGER, party INTEGER, city INTEGER, stadium INTEGER, stage INTEGER, pairing INTEGER,
    penalties INTEGER, number INTEGER, path INTEGER, home_party_identifier INTEGER, away_party_identifier INTEGER,
    home_stage_identifier INTEGER, away_stage_identifier INTEGER, matchId TEXT);
CREATE TABLE forecast (_id INTEGER PRIMARY KEY, match INTEGER, competition INTEGER, home INTEGER, away INTEGER, g_home INTEGER,
    g_away INTEGER, p_home INTEGER, p_away INTEGER, time INTEGER, stage INTEGER, party INTEGER, city INTEGER, stadium INTEGER,
    pairing INTEGER, home_winner_pairing INTEGER, away_winner_pairing INTEGER);
CREATE TABLE page (_id INTEGER PRIMARY KEY, competition INTEGER, type INTEGER, stage INTEGER, party INTEGER, draw_active INTEGER, pos INTEGER);
CREATE TABLE configuration (_id INTEGER PRIMARY KEY, mode INTEGER, competition INTEGER);
CREATE TABLE ad_page (_id INTEGER PRIMARY KEY, page INTEGER, ad_position INTEGER, ad_type INTEGER, ad_unit_id TEXT, competition INTEGER);
