INSERT INTO files (file_name, parent, uri, type) VALUES ('', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('stickers', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/stickers/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('islands', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/stickers/islands/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('island_green.png', 'islands', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/stickers/islands/island_green.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('island_orange.png', 'islands', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/stickers/islands/island_orange.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('ships', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/stickers/ships/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('ship_blue.png', 'ships', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/stickers/ships/ship_blue.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('ship_red.png', 'ships', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/stickers/ships/ship_red.png', 'file');
