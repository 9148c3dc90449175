-- ixlevan database schema (MariaDB). Creates every table the server reads or writes, plus the
-- default rows a fresh install needs.

CREATE TABLE roles (
  id INT PRIMARY KEY,
  name VARCHAR(50) NOT NULL,
  level INT NOT NULL DEFAULT 1
);

CREATE TABLE role_rights (
  role_id INT NOT NULL,
  `right` VARCHAR(50) NOT NULL,
  PRIMARY KEY (role_id, `right`)
);

CREATE TABLE users (
  id INT AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(50) NOT NULL UNIQUE,
  realname VARCHAR(100) NOT NULL DEFAULT '',
  role_id INT NOT NULL DEFAULT 1,
  registered DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  lastonline DATETIME NULL,
  online TINYINT(1) NOT NULL DEFAULT 0,
  figure VARCHAR(255) NOT NULL DEFAULT 'hd-180-1.ch-210-66.lg-270-82.sh-290-80',
  gender CHAR(1) NOT NULL DEFAULT 'M',
  motto VARCHAR(100) NOT NULL DEFAULT '',
  credits INT NOT NULL DEFAULT 0,
  pixels INT NOT NULL DEFAULT 0,
  pearls INT NOT NULL DEFAULT 0,
  homeroom_id INT NOT NULL DEFAULT 0,
  respect INT NOT NULL DEFAULT 0,
  respect_points INT NOT NULL DEFAULT 3,
  petrespect_points INT NOT NULL DEFAULT 3,
  auth_ticket VARCHAR(100) NULL UNIQUE
);

CREATE TABLE user_rights (
  user_id INT NOT NULL,
  `right` VARCHAR(50) NOT NULL
);

CREATE TABLE user_transactions (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL,
  timestamp DATETIME NOT NULL,
  description VARCHAR(255) NOT NULL,
  amount INT NOT NULL
);

CREATE TABLE user_ignores (
  user_id INT NOT NULL,
  ignore_id INT NOT NULL,
  PRIMARY KEY (user_id, ignore_id)
);

CREATE TABLE user_tags (
  user_id INT NOT NULL,
  tag VARCHAR(25) NOT NULL
);

CREATE TABLE user_wardrobe (
  user_id INT NOT NULL,
  slot INT NOT NULL,
  figure VARCHAR(255) NOT NULL,
  gender CHAR(1) NOT NULL
);

CREATE TABLE user_badges (
  user_id INT NOT NULL,
  badge VARCHAR(25) NOT NULL,
  slot TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (user_id, badge)
);

CREATE TABLE user_effects (
  user_id INT NOT NULL,
  effect_id INT NOT NULL,
  total_duration INT NOT NULL,
  enabled TINYINT(1) NOT NULL DEFAULT 0,
  enabled_at DATETIME NULL,
  PRIMARY KEY (user_id, effect_id)
);

CREATE TABLE user_favorites (
  user_id INT NOT NULL,
  room_id INT NOT NULL,
  PRIMARY KEY (user_id, room_id)
);

CREATE TABLE achievements (
  id INT PRIMARY KEY,
  max_level INT NOT NULL DEFAULT 1,
  badge VARCHAR(25) NOT NULL,
  badge_dynamiclevel TINYINT(1) NOT NULL DEFAULT 1,
  pixels_base INT NOT NULL DEFAULT 0,
  pixels_multiplier FLOAT NOT NULL DEFAULT 1
);

CREATE TABLE user_achievements (
  user_id INT NOT NULL,
  achievement_id INT NOT NULL,
  level INT NOT NULL
);

CREATE TABLE access_log (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL,
  ip VARCHAR(45) NOT NULL,
  login DATETIME NOT NULL,
  logout DATETIME NULL
);

CREATE TABLE hotel_closings (
  closed_from DATETIME NOT NULL,
  closed_until DATETIME NOT NULL
);

CREATE TABLE moderation_bans (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL DEFAULT 0,
  ip VARCHAR(45) NULL,
  message VARCHAR(255) NOT NULL DEFAULT '',
  expires DATETIME NOT NULL
);

CREATE TABLE messenger_friendships (
  user_id INT NOT NULL,
  friend_id INT NOT NULL,
  PRIMARY KEY (user_id, friend_id)
);

CREATE TABLE net_blacklist (
  ip VARCHAR(45) PRIMARY KEY,
  reason VARCHAR(255) NOT NULL DEFAULT '',
  added DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE server_status (
  id INT PRIMARY KEY,
  users_online INT NOT NULL DEFAULT 0,
  rooms_loaded INT NOT NULL DEFAULT 0,
  memory_kb BIGINT NOT NULL DEFAULT 0,
  updated DATETIME NULL
);

CREATE TABLE help_categories (
  id INT PRIMARY KEY,
  name VARCHAR(100) NOT NULL
);

CREATE TABLE help_topics (
  id INT PRIMARY KEY,
  category_id INT NOT NULL,
  title VARCHAR(100) NOT NULL,
  text TEXT NOT NULL,
  type VARCHAR(25) NOT NULL DEFAULT ''
);

CREATE TABLE chatlog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL,
  room_id INT NOT NULL,
  timestamp DATETIME NOT NULL,
  message VARCHAR(255) NOT NULL,
  receiver_id INT NULL
);

CREATE TABLE itemdefinitions (
  id INT PRIMARY KEY,
  sprite VARCHAR(100) NOT NULL,
  sprite_id INT NOT NULL DEFAULT 0,
  inventorytype INT NOT NULL DEFAULT 0,
  color VARCHAR(100) NOT NULL DEFAULT '',
  length TINYINT NOT NULL DEFAULT 1,
  width TINYINT NOT NULL DEFAULT 1,
  height FLOAT NOT NULL DEFAULT 0,
  flags VARCHAR(25) NOT NULL,
  name VARCHAR(100) NOT NULL DEFAULT '',
  description VARCHAR(255) NOT NULL DEFAULT '',
  data VARCHAR(255) NOT NULL DEFAULT '',
  class VARCHAR(100) NULL
);

CREATE TABLE items (
  id INT AUTO_INCREMENT PRIMARY KEY,
  definition_id INT NOT NULL,
  owner_id INT NOT NULL,
  room_id INT NOT NULL DEFAULT 0,
  x INT NULL,
  y INT NULL,
  z FLOAT NULL,
  rotation TINYINT NULL,
  wallposition VARCHAR(100) NULL,
  state VARCHAR(255) NOT NULL DEFAULT '',
  data TEXT NOT NULL
);

CREATE TABLE catalog_products (
  id INT PRIMARY KEY,
  definition_id INT NOT NULL,
  amount INT NOT NULL DEFAULT 1
);

CREATE TABLE room_categories (
  id INT PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  min_role_level INT NOT NULL DEFAULT 1
);

CREATE TABLE room_models (
  name VARCHAR(50) PRIMARY KEY,
  heightmap TEXT NOT NULL,
  door_x INT NOT NULL,
  door_y INT NOT NULL,
  door_z FLOAT NOT NULL DEFAULT 0,
  door_rotation INT NOT NULL DEFAULT 2
);

CREATE TABLE rooms (
  id INT AUTO_INCREMENT PRIMARY KEY,
  owner_id INT NOT NULL DEFAULT 0,
  name VARCHAR(100) NOT NULL,
  description VARCHAR(255) NOT NULL DEFAULT '',
  model VARCHAR(50) NOT NULL,
  state TINYINT NOT NULL DEFAULT 0,
  password VARCHAR(50) NOT NULL DEFAULT '',
  users_max INT NOT NULL DEFAULT 25,
  category_id INT NOT NULL DEFAULT 1,
  tags VARCHAR(100) NOT NULL DEFAULT '',
  rating INT NOT NULL DEFAULT 0,
  icon VARCHAR(255) NOT NULL DEFAULT 'HHH',
  files VARCHAR(255) NOT NULL DEFAULT '',
  wallpaper VARCHAR(25) NOT NULL DEFAULT '',
  floor VARCHAR(25) NOT NULL DEFAULT '',
  landscape VARCHAR(25) NOT NULL DEFAULT '',
  allow_pets TINYINT(1) NOT NULL DEFAULT 1,
  allow_pets_eat TINYINT(1) NOT NULL DEFAULT 0,
  allow_walkthrough TINYINT(1) NOT NULL DEFAULT 0,
  hide_walls TINYINT(1) NOT NULL DEFAULT 0,
  wall_thickness INT NOT NULL DEFAULT 0,
  floor_thickness INT NOT NULL DEFAULT 0
);

CREATE TABLE room_rights (
  room_id INT NOT NULL,
  user_id INT NOT NULL,
  PRIMARY KEY (room_id, user_id)
);

CREATE TABLE room_visits (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL,
  room_id INT NOT NULL,
  entry DATETIME NOT NULL,
  `exit` DATETIME NULL
);

CREATE TABLE pets (
  id INT AUTO_INCREMENT PRIMARY KEY,
  owner_id INT NOT NULL,
  room_id INT NOT NULL DEFAULT 0,
  name VARCHAR(15) NOT NULL,
  type INT NOT NULL DEFAULT 0,
  race INT NOT NULL DEFAULT 0,
  color VARCHAR(6) NOT NULL DEFAULT 'ffffff',
  level INT NOT NULL DEFAULT 1,
  experience INT NOT NULL DEFAULT 0,
  energy INT NOT NULL DEFAULT 100,
  nutrition INT NOT NULL DEFAULT 100,
  respect INT NOT NULL DEFAULT 0,
  created DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  x INT NOT NULL DEFAULT 0,
  y INT NOT NULL DEFAULT 0
);

-- Default data: a user role and a staff role, one room model and one room category.
INSERT INTO roles (id, name, level) VALUES (1, 'user', 1), (2, 'staff', 5);
INSERT INTO role_rights (role_id, `right`) VALUES
  (1, 'fuse_login'), (1, 'floodcontrol'), (1, 'wired_kickable'),
  (2, 'fuse_login'), (2, 'fuse_can_enter_any_room'), (2, 'fuse_enter_full_rooms'), (2, 'see_whispers'),
  (2, 'cmd_roomalert'), (2, 'cmd_roomkick'), (2, 'cmd_useralert'), (2, 'cmd_userkick'),
  (2, 'cmd_setrollerinterval'), (2, 'cmd_teleport'), (2, 'cmd_takeover');

INSERT INTO room_models (name, heightmap, door_x, door_y, door_z, door_rotation) VALUES
  ('model_a', 'xxxxxxxxxxxx\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxx000000000\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxxx00000000\rxxxxxxxxxxxx', 3, 5, 0, 2);

INSERT INTO room_categories (id, name, min_role_level) VALUES (1, 'Guest rooms', 1);
