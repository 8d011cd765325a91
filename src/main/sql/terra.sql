-- Schema of the Terrain map's database "terra": the places ImageMapInit queries.
CREATE TABLE IF NOT EXISTS placeQuery (
  areaname VARCHAR(64) NOT NULL,
  northing INT NOT NULL,
  easting INT NOT NULL,
  hyperlink VARCHAR(255),
  isHyperlinkable INT DEFAULT 0
);
