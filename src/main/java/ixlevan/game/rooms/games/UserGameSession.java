package ixlevan.game.rooms.games;

/**
 * The part a room user takes in a game of its room.
 */
public class UserGameSession
{
}
