/*
 * Character codes that mark item definitions; ItemDefinition stores them uppercased and checks for
 * membership, and the first code sets the item type.
 */
package ixlevan.game.items;

public interface EItemFlags
{
    char FLOORITEM = 'S';
    char WALLITEM = 'I';
    char PASSIVEOBJECT = 'P';
    char ROOM_SINGLETON = '*';
    char CAN_SIT_ON_TOP = 'C';
    char CAN_LAY_ON_TOP = 'B';
    char CAN_STAND_ON_TOP = 'O';
    char CAN_STACK_ON_TOP = '^';
    char ALLOW_1X1_STACK_ONLY = 'X';
    char NOT_GIFTABLE = '_';
    char ALLOW_TRADE = 'T';
    char ALLOW_RECYCLE = 'R';
    char ALLOW_INVENTORYSTACK = 'Z';
    char ALLOW_MARKETPLACE = 'M';
}
