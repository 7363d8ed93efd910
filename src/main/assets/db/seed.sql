-- Six seasons (competition ids 1 to 6) sharing one set of 32 teams in groups A to H, one city
-- and one stadium. Season n has stages 5n-4 (groups), 5n-3 (round of 16), 5n-2 (quarter-finals),
-- 5n-1 (semi-finals) and 5n (final); knockout ties are two legs and the final one match, except
-- season 2, whose quarter- and semi-finals are single matches. Scores start unplayed (-1).
CREATE TEMP TABLE n (i INTEGER PRIMARY KEY);
WITH RECURSIVE c(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM c WHERE i < 32) INSERT INTO n SELECT i FROM c;
INSERT INTO team SELECT i, 'team_' || i, 'team_' || i, 'team_' || i, 'team_' || i, 1 FROM n;
INSERT INTO party SELECT i, substr('ABCDEFGH', i, 1), 'group_' || i FROM n WHERE i <= 8;
INSERT INTO stage SELECT i, 'stage_' || i, CASE i % 5 WHEN 1 THEN 'resGroup' WHEN 2 THEN 'resRound16'
    WHEN 3 THEN 'resQuarter' WHEN 4 THEN 'resSemi' ELSE 'resFinalm' END FROM n WHERE i <= 30;
INSERT INTO city VALUES (1, 'city_1', 'city_1');
INSERT INTO stadium VALUES (1, 'stadium_1', 'stadium_1');
CREATE TEMP TABLE season AS SELECT i AS id, 1568764800 + (i - 1) * 31536000 AS start FROM n WHERE i <= 6;
INSERT INTO configuration SELECT id, 1, id FROM season;
INSERT INTO team_competition SELECT n.i, season.id FROM n, season;
INSERT INTO party_competition SELECT n.i, season.id FROM n, season WHERE n.i <= 8;
INSERT INTO stage_competition SELECT 5 * id - 5 + n.i, id FROM season, n WHERE n.i <= 5;
INSERT INTO city_competition SELECT 1, id FROM season;
INSERT INTO stadium_competition SELECT 1, id FROM season;
-- Team t plays in group (t + 3) / 4 at position (t - 1) % 4 + 1.
INSERT INTO party_team (party, team, competition) SELECT (n.i + 3) / 4, n.i, id FROM season, n ORDER BY id, n.i;
INSERT INTO table_row (team, party, competition, team_party_identifier, mp, w, d, l, gf, ga, gd, pts, pos)
    SELECT n.i, (n.i + 3) / 4, id, (n.i - 1) % 4 + 1, 0, 0, 0, 0, 0, 0, 0, 0, (n.i - 1) % 4 + 1 FROM season, n ORDER BY id, n.i;
-- Group matches: every pair twice, matchdays 1 to 3 and their return legs 4 to 6.
CREATE TEMP TABLE fixture AS SELECT a.i AS home, b.i AS away, (a.i + 3) / 4 AS party,
    CASE (min(a.i, b.i) - 1) % 4 + (max(a.i, b.i) - 1) % 4 WHEN 1 THEN 1 WHEN 5 THEN 1 WHEN 3 THEN 3 ELSE 2 END
    + CASE WHEN a.i > b.i THEN 3 ELSE 0 END AS day
    FROM n a, n b WHERE a.i <> b.i AND (a.i + 3) / 4 = (b.i + 3) / 4;
INSERT INTO match (competition, home, away, g_home, g_away, p_home, p_away, time, party, city, stadium, stage, pairing, penalties, number, path)
    SELECT id, home, away, -1, -1, -1, -1, start + day * 604800, party, 1, 1, 5 * id - 4, 0, 0, day, 0
    FROM season, fixture ORDER BY id, day, party, home;
-- Knockout ties: stage kind k (2 round of 16, 3 quarter, 4 semi, 5 final), tie p, leg g.
CREATE TEMP TABLE tie AS SELECT k.i AS kind, p.i AS pairing, g.i AS leg FROM n k, n p, n g
    WHERE k.i BETWEEN 2 AND 5 AND p.i <= CASE k.i WHEN 2 THEN 8 WHEN 3 THEN 4 WHEN 4 THEN 2 ELSE 1 END AND g.i <= 2;
INSERT INTO match (competition, g_home, g_away, p_home, p_away, time, party, city, stadium, stage, pairing, penalties, number, path)
    SELECT id, -1, -1, -1, -1, start + (6 + kind * 2 + leg) * 604800, 0, 1, 1, 5 * id - 5 + kind, pairing,
    CASE WHEN leg = 2 OR kind = 5 OR (id = 2 AND kind > 2) THEN 1 ELSE 0 END,
    CASE kind WHEN 2 THEN pairing WHEN 3 THEN 8 + pairing WHEN 4 THEN 12 + pairing ELSE 15 END, 0
    FROM season, tie WHERE leg = 1 OR (kind < 5 AND NOT (id = 2 AND kind > 2)) ORDER BY id, kind, pairing, leg;
-- One forecast per match; the draws fill in which winners meet later.
INSERT INTO forecast SELECT _id, _id, competition, home, away, -1, -1, -1, -1, time, stage, party, city, stadium, pairing, NULL, NULL
    FROM match;
-- Pages: the eight groups (type 2), then the four knockout stages (type 1), with a native ad on
-- the first group page. The draw menu shows on the stages that are drawn: not the final, nor
-- season 2's semi-final, which its quarter-final winners fill.
INSERT INTO page (competition, type, stage, party, draw_active, pos) SELECT id, 2, 5 * id - 4, n.i, 0, n.i FROM season, n WHERE n.i <= 8;
INSERT INTO page (competition, type, stage, party, draw_active, pos) SELECT id, 1, 5 * id - 4 + n.i, 0,
    n.i < 4 AND NOT (id = 2 AND n.i = 3), 8 + n.i FROM season, n WHERE n.i <= 4;
INSERT INTO ad_page (page, ad_position, ad_type, ad_unit_id, competition) SELECT MIN(_id), 3, 1, 'native', competition FROM page GROUP BY competition;
DROP TABLE n;
DROP TABLE season;
DROP TABLE fixture;
DROP TABLE tie;
