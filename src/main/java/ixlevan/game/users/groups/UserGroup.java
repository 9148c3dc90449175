package ixlevan.game.users.groups;

public class UserGroup
{
}
