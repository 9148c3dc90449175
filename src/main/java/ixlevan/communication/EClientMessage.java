/*
 * Gives names to integer message ids as constants in a single interface, from 2 up to 3311, listed
 * in ascending order of value with gaps between blocks. The interface declares no methods, so code
 * either implements it to use the names unqualified or writes EClientMessage.Name. Each value is a
 * compile-time constant, so a class that uses one copies the number into its own class file. After
 * changing a value here, every class that uses it must be recompiled, or it keeps the old number.
 */
package ixlevan.communication;

/**
 * Fields of an interface are public, static and final even without those words, so the modifiers
 * on each line change nothing. No two names here share a value, so all of them can stand as case
 * labels in one switch; a repeated value there would be a compile error.
 */
public interface EClientMessage
{
	//ToS
	public final static int OpenConnection = 2;
	
	//Session:General
	public final static int InfoRetrieve = 7;
	/**
	 * GetCreditsInfo at 8 directly follows InfoRetrieve at 7. The values 3 to 6 have no name in
	 * this list, so a number in that range matched against these constants finds none.
	 */
	public final static int GetCreditsInfo = 8;
	
	//Messenger
	public final static int MessengerInit = 12;
	/**
	 * The list is ordered by value, so the block under a heading runs on into names of other
	 * kinds, such as CreateFlat at 29 and SendMsg at 33. A heading marks where a range of values
	 * begins, not which names belong to it.
	 */
	public final static int FriendListUpdate = 15;
	public final static int AddFavouriteRoom = 19;
	public final static int DeleteFavouriteRoom = 20;
	public final static int DeleteRoom = 23;
	public final static int ScrGetUserInfo = 26;	
	public final static int CreateFlat = 29;
	public final static int SendMsg = 33;
	public final static int SendRoomInvite = 34;
	public final static int AcceptBuddy = 37;
	public final static int DeclineBuddy = 38;
	public final static int RequestBuddy = 39;
	public final static int RemoveBuddy = 40;
	
	/**
	 * Add a new name at its place by value. Then it is plain whether that value is already taken,
	 * since a repeated value is legal in an interface and is caught only where two such names meet
	 * as case labels.
	 */
	public final static int HabboSearch = 41;
	public final static int ApproveName = 42;
	
	public final static int UpdateFigureData = 44;
	public final static int Chat = 52;
	public final static int Quit = 53;
	public final static int Shout = 55;
	public final static int Whisper = 56;
	public final static int GoToFlat = 59;
	
	//Rooms
	public final static int PickupObject = 67;
	/**
	 * Every integer from 67 to 79 has a name here, so a new constant can't take a value inside
	 * this run without repeating one already in use.
	 */
	public final static int UnacceptTrading = 68;
	public final static int AcceptTrading = 69;
	public final static int CloseTrading = 70;
	public final static int OpenTrading = 71;
	public final static int AddItemToTrade = 72;
	public final static int MoveObject = 73;
	public final static int SetObjectData = 74;
	public final static int MoveAvatar = 75;
	public final static int ThrowDice = 76;
	public final static int DiceOff = 77;
	public final static int PresentOpen = 78;
	public final static int LookTo = 79;
	
	
	//Inventory
	public final static int GetItemData = 83;
	/**
	 * The inventory ids 83, 84 and 85 are consecutive, and the next value in the list is 90.
	 */
	public final static int SetItemData = 84;
	public final static int RemoveItem = 85;
	
	//Rooms
	public final static int PlaceObject = 90;
	public final static int MoveWallItem = 91;
	/**
	 * Dance at 93 skips 92, which, like 86 to 89, has no name in the list.
	 */
	public final static int Dance = 93;
	public final static int Wave = 94;
	public final static int KickUser = 95;
	public final static int AssignRights = 96;
	public final static int RemoveRights = 97;
	public final static int LetUserIn = 98;
	
	//Shop
	public final static int PurchaseFromCatalog = 100;
	public final static int GetCatalogIndex = 101;
	public final static int GetCatalogPage = 102;
	/**
	 * Sign at 104 follows GetCatalogPage at 102, leaving 103 unnamed. The values then jump to 108
	 * and 111.
	 */
	public final static int Sign = 104;
	public final static int ExitLockerRoom = 108;
	public final static int ChangeRoom = 111;
	public final static int VoteAnswer = 112;
	
	//Navigator
	public final static int TryBus = 113;
	/**
	 * After TryBus at 113 the next value is 126. From here to 263 the names are spread out, mostly
	 * in pairs or small runs.
	 */
	public final static int GetRoomAd = 126;

	public final static int RedeemVoucher = 129;
	
	public final static int GetUserFlatCats = 151;
	
	public final static int RemoveAllRights = 155;
	
	public final static int GetBadges = 157;
	public final static int SetActivatedBadges = 158;
	public final static int GetSelectedBadges = 159;
	
	public final static int GetInterstitial = 182;
	public final static int CreditFurniRedeem = 183;
	
	public final static int Pong = 196;
	public final static int ModeratorAction = 200;

	public final static int InitCrypto = 206;
	public final static int ChangeQueue = 211;
	
	public final static int GetFurnitureAliases = 215;
	
	public final static int GetSongInfo = 221;
	
	public final static int GetSoundSettings = 228;
	public final static int SetSoundSettings = 229;
	
	public final static int GetHabboGroupBadges = 230;
	public final static int GetHabboGroupDetails = 231;
	
	public final static int EnterOneWayDoor = 232;
	public final static int GetBuddyRequests = 233;
	
	public final static int PollStart = 234;
	public final static int PollReject = 235;
	public final static int PollAnswer = 236;
	
	public final static int GetPendingCallsForHelp = 237;
	public final static int DeletePendingCallsForHelp = 238;
	
	public final static int GetSoundMachinePlayList = 245;
	
	public final static int SpinWheelOfFortune = 247;
	
	public final static int GetNowPlaying = 249;
	
	public final static int AddJukeboxDisk = 255;
	public final static int RemoveJukeboxDisk = 256;
	public final static int GetJukeboxPlayList = 258;
	public final static int GetUserSongDisks = 259;
	
	public final static int RateFlat = 261;
	public final static int FollowFriend = 262;
	
	public final static int GetUserTags = 263;
	
	/**
	 * After GetUserTags at 263 the next value is 314, and no name lies between them.
	 */
	public final static int SetRandomState = 314;
	
	public final static int LatencyPingRequest = 315;
	public final static int LatencyPingReport = 316;
	
	public final static int StartTyping = 317;
	public final static int CancelTyping = 318;
	
	public final static int IgnoreUser = 319;
	public final static int BanUser = 320;
	public final static int GetIgnoredUsers = 321;
	public final static int UnignoreUser = 322;
	
	public final static int RoomDimmerGetPresets = 341;
	public final static int RoomDimmerSavePreset = 342;
	public final static int RoomDimmerChangeState = 343;
	
	public final static int CanCreateEvent = 345;
	public final static int CreateEvent = 346;
	public final static int CancelEvent = 347;
	public final static int EditEvent = 348;
	
	public final static int GetAchievements = 370;
	/**
	 * The values 370 to 373 run without a gap, and 374 is skipped before GetWardrobe at 375.
	 */
	public final static int RespectUser = 371;
	
	public final static int AvatarEffectSelected = 372;
	public final static int AvatarEffectActivated = 373;
	
	public final static int GetWardrobe = 375;
	public final static int SaveWardrobeOutfit = 376;
	
	public final static int GetOfficialRooms = 380;
	public final static int GetPopularRoomTags = 382;
	public final static int UpdateNavigatorSettings = 384;
	public final static int GetGuestRoom = 385;
	public final static int UpdateRoomThumbnail = 386;
	
	public final static int CanCreateRoom = 387;
	public final static int GetPublicSpaceCastLibs = 388;
	
	public final static int GetRoomEntryData = 390;
	public final static int OpenFlatConnection = 391;
	
	public final static int UseFurniture = 392;
	public final static int UseWallItem = 393;
	
	public final static int GetRoomSettings = 400;
	public final static int SaveRoomSettings = 401;
	
	public final static int ConfirmAcceptTrading = 402;
	public final static int ConfirmDeclineTrading = 403;
	public final static int RequestFurniInventory = 404;
	
	public final static int RemoveItemFromTrade = 405;
	public final static int RequestRoomPropertySet = 406;
	
	public final static int GetRecyclerPrizes = 412;
	public final static int GetRecyclerStatus = 413;
	public final static int RecycleItems = 414;
	
	public final static int SSOTicket = 415;
	
	public final static int GetClientFaqs = 416;
	public final static int GetFaqCategories = 417;
	public final static int GetFaqText = 418;
	public final static int SearchFaqs = 419;
	public final static int GetFaqCategory = 420;
	public final static int PerformanceLog = 421;
	public final static int LagWarningReport = 422;
	
	/**
	 * The ten search names take every value from 430 to 439 in one run.
	 */
	public final static int PopularRoomsSearch = 430;
	public final static int RoomsWithHighestScoreSearch = 431;
	public final static int MyFriendsRoomsSearch = 432;
	public final static int RoomsWhereMyFriendsAreSearch = 433;
	public final static int MyRoomsSearch = 434;
	public final static int MyFavouriteRoomsSearch = 435;
	public final static int MyRoomHistorySearch = 436;
	public final static int RoomTextSearch = 437;
	public final static int RoomTagSearch = 438;
	public final static int LatestEventsSearch = 439;
	
	public final static int CallGuideBot = 440;
	public final static int KickBot = 441;
	
	/**
	 * Every value from 450 to 464 has a name, so this run has no free slot.
	 */
	public final static int PickIssues = 450;
	public final static int ReleaseIssues = 451;
	public final static int CloseIssues = 452;
	public final static int CallForHelp = 453;
	public final static int GetModeratorUserInfo = 454;
	public final static int GetUserChatlog = 455;
	public final static int GetRoomChatlog = 456;
	public final static int GetCfhChatlog = 457;
	
	public final static int GetRoomVisits = 458;
	public final static int GetModeratorRoomInfo = 459;
	
	public final static int ModerateRoom = 460;
	public final static int ModAlert = 461;
	public final static int ModMessage = 462;
	public final static int ModKick = 463;
	public final static int ModBan = 464;
	
	public final static int ChangeUserName = 470;
	public final static int CheckUserName = 471;
	
	public final static int PurchaseFromCatalogAsGift = 472;
	public final static int GetGiftWrappingConfiguration = 473;
	
	public final static int SelectClubGift = 475;
	
	public final static int SetClothingChangeData = 480;
	
	public final static int GetAchievementShareId = 481;
	
	public final static int EventLog = 482;
	
	public final static int ToggleStaffPick = 483;
	public final static int ChangeMotto = 484;
	
	public final static int FindNewFriends = 490;
	
	public final static int GetEventStream = 500;
	public final static int SetEventStreamingAllowed = 501;
	
	/**
	 * Disconnect at 512 is followed by single values far apart: 756, 813, 1170, 1817 and 2002.
	 * None of them has a neighbour within one of its value.
	 */
	public final static int Disconnect = 512;
	
	public final static int TryLogin = 756;
	public final static int UniqueID = 813;
	
	public final static int VersionCheck = 1170;
	
	public final static int GetSessionParameters = 1817;
	
	public final static int GenerateSecretKey = 2002;	
	
	/**
	 * From 3000 on the ids come in blocks. 3000 to 3008 are all named; 3009 is not, and neither is
	 * 3017 between CancelOffer's block and GetOffers.
	 */
	public final static int GetPetInventory = 3000;
	public final static int GetPetInfo = 3001;
	public final static int PlacePet = 3002;
	public final static int RemovePetFromFlat = 3003;
	public final static int GetPetCommands = 3004;
	public final static int RespectPet = 3005;
	public final static int OpenPetPackage = 3006;
	public final static int GetSellablePetBreeds = 3007;
	public final static int CheckPetName = 3008;
	
	public final static int MakeOffer = 3010;
	public final static int GetMarketplaceConfiguration = 3011;
	public final static int GetMarketplaceCanMakeOffer = 3012;
	public final static int BuyMarketplaceTokens = 3013;
	public final static int BuyOffer = 3014;
	public final static int CancelOffer = 3015;
	public final static int RedeemOfferCredits = 3016;
	public final static int GetOffers = 3018;
	public final static int GetOwnOffers = 3019;
	public final static int GetMarketplaceItemStats = 3020;
	
	public final static int GetIsOfferGiftable = 3030;
	public final static int GetClubOffers = 3031;
	public final static int GetBadgePointLimits = 3032;
	
	/**
	 * 3033 is unnamed, between GetBadgePointLimits at 3032 and this value at 3034. From here 3034
	 * to 3038 run without a gap.
	 */
	public final static int MarkCatalogNewAdditionsPageOpened = 3034;
	public final static int GetHabboClubExtendOffer = 3035;
	
	public final static int PurchaseVipMembershipExtension = 3036;
	public final static int PurchaseBasicMembershipExtension = 3037;
	public final static int GetHabboBasicMembershipExtendOffer = 3038;
	
	/**
	 * Five names take 3050 to 3054, one value each.
	 */
	public final static int UpdateTrigger = 3050;
	public final static int UpdateAction = 3051;
	public final static int UpdateCondition = 3052;
	public final static int Open = 3053;
	public final static int ApplySnapshot = 3054;
	
	/**
	 * Twelve names take every value from 3100 to 3111, counting GetMOTD and ResetUnseenItems
	 * below.
	 */
	public final static int QuestVendingWallItem = 3100;
	public final static int GetQuests = 3101;
	public final static int AcceptQuest = 3102;
	public final static int ViralTeaserFound = 3103;
	public final static int ViralFurniStatus = 3104;
	public final static int GetUserNotifications = 3105;
	public final static int RejectQuest = 3106;
	public final static int OpenQuestTracker = 3107;
	public final static int StartCampaign = 3108;
	public final static int StopQuest = 3109;
	
	public final static int GetMOTD = 3110;
	public final static int ResetUnseenItems = 3111;
	
	public final static int FriendRequestQuestComplete = 3210;
	
	/**
	 * The values 3252 to 3255 run without a gap, after the single value 3210 above.
	 */
	public final static int OpenWelcomeGift = 3252;
	public final static int ChangeEmail = 3253;
	public final static int PlacePostIt = 3254;
	public final static int AddSpamWallPostIt = 3255;
	
	public final static int FaceBookIsLoggedOn = 3300;
	public final static int FaceBookIsLoggedOff = 3301;
	/**
	 * 3311 is the largest value in the list and 2, at OpenConnection, the smallest, so no name
	 * here is zero or negative.
	 */
	public final static int FaceBookInitiateAddFriendsMessag = 3311;
}
