/*
 * Keeps two static lookup tables keyed by client message id. One maps each id to the
 * RequestHandler that serves it; the other maps each id to the name of its constant in
 * EClientMessage. The name table is built once by reflection when the class loads and never
 * changes. The handler table stays empty until reload runs and is rebuilt in full on each call.
 * Callers get a handler with getRequestHandler and a readable name with getRequestName, so reload
 * must run before any request can be dispatched.
 */
package ixlevan.communication;

import ixlevan.communication.messages.incoming.handshake.*;
import ixlevan.communication.messages.incoming.inventory.avatareffect.*;
import ixlevan.communication.messages.incoming.inventory.badges.*;
import ixlevan.communication.messages.incoming.inventory.furni.*;
import ixlevan.communication.messages.incoming.inventory.pets.*;
import ixlevan.communication.messages.incoming.inventory.purse.*;
import ixlevan.communication.messages.incoming.inventory.trading.*;
import ixlevan.communication.messages.incoming.marketplace.*;
import ixlevan.communication.messages.incoming.navigator.*;
import ixlevan.communication.messages.incoming.pets.*;
import ixlevan.communication.messages.incoming.quest.*;
import ixlevan.communication.messages.incoming.recycler.*;
import ixlevan.communication.messages.incoming.register.*;
import ixlevan.communication.messages.incoming.room.action.*;
import ixlevan.communication.messages.incoming.room.avatar.*;
import ixlevan.communication.messages.incoming.room.chat.*;
import ixlevan.communication.messages.incoming.room.engine.*;
import ixlevan.communication.messages.incoming.room.furniture.*;
import ixlevan.communication.messages.incoming.room.pets.*;
import ixlevan.communication.messages.incoming.room.session.*;
import ixlevan.communication.messages.incoming.roomsettings.*;
import ixlevan.communication.messages.incoming.sound.*;
import ixlevan.communication.messages.incoming.tracking.*;
import ixlevan.communication.messages.incoming.userdefinedroomevents.*;
import ixlevan.communication.messages.incoming.users.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each client message id (EClientMessage) to its handler.
 */
public final class RequestRegistry
{
	/**
	 * getRequestHandler can read this map while reload is writing it, hence a concurrent map;
	 * reload is its only writer, through register.
	 */
	private static final Map<Integer, RequestHandler> handlers = new ConcurrentHashMap<>();
	/**
	 * Filled only in the static block and only read afterwards, so a plain HashMap serves; it does
	 * not depend on reload.
	 */
	private static final Map<Integer, String> names = new HashMap<>();
	
	/**
	 * Runs once at class load, before any method of this class can be called.
	 */
	static
	{
		// getFields yields the public fields, including inherited ones, in no fixed order. Each is
		// read as a static int, the same values register receives as ids.
		for (Field field : EClientMessage.class.getFields())
		{
			try
			{
				// A later put overwrites an earlier one, so if two constants share a value only
				// one name survives, and which one depends on the unfixed field order. A field
				// whose value cannot be read is skipped, and its id gets no name.
				names.put(field.getInt(null), field.getName());
			}
			catch (IllegalAccessException ex)
			{
			}
		}
	}
	
	/**
	 * Overwrites any handler already stored under the id, so registering the same id twice keeps
	 * the later handler.
	 */
	private static void register(int id, RequestHandler handler)
	{
		handlers.put(id, handler);
	}
	
	/**
	 * Registers every request handler under its message id
	 */
	public static synchronized void reload()
	{
		// Clearing first makes the table match exactly the list below, so an id dropped from the
		// list stops being served after a reload. The method is synchronized so two reloads cannot
		// interleave their clear and puts.
		handlers.clear();
		// Each call creates new handler instances, so no handler object from an earlier reload is
		// reused. There are 115 register calls below.
		register(EClientMessage.OpenConnection, new OpenConnectionHandler());
		register(EClientMessage.GetCreditsInfo, new GetCreditsInfoHandler());
		register(EClientMessage.DeleteRoom, new DeleteRoomHandler());
		register(EClientMessage.ScrGetUserInfo, new ScrGetUserInfoHandler());
		register(EClientMessage.ApproveName, new ApproveNameHandler());
		register(EClientMessage.UpdateFigureData, new UpdateFigureDataHandler());
		register(EClientMessage.Chat, new ChatHandler());
		register(EClientMessage.Quit, new QuitHandler());
		register(EClientMessage.Shout, new ShoutHandler());
		register(EClientMessage.Whisper, new WhisperHandler());
		register(EClientMessage.GoToFlat, new GoToFlatHandler());
		register(EClientMessage.PickupObject, new PickupObjectHandler());
		register(EClientMessage.UnacceptTrading, new UnacceptTradingHandler());
		register(EClientMessage.AcceptTrading, new AcceptTradingHandler());
		register(EClientMessage.CloseTrading, new CloseTradingHandler());
		register(EClientMessage.OpenTrading, new OpenTradingHandler());
		register(EClientMessage.AddItemToTrade, new AddItemToTradeHandler());
		register(EClientMessage.MoveObject, new MoveObjectHandler());
		register(EClientMessage.SetObjectData, new SetObjectDataHandler());
		register(EClientMessage.MoveAvatar, new MoveAvatarHandler());
		// UseItemHandler also serves EnterOneWayDoor, SetRandomState, UseFurniture and
		// UseWallItem, five ids in all, and each registration gets its own instance.
		register(EClientMessage.ThrowDice, new UseItemHandler());
		register(EClientMessage.DiceOff, new DiceOffHandler());
		register(EClientMessage.PresentOpen, new PresentOpenHandler());
		register(EClientMessage.LookTo, new LookToHandler());
		register(EClientMessage.GetItemData, new GetItemDataHandler());
		register(EClientMessage.SetItemData, new SetItemDataHandler());
		register(EClientMessage.RemoveItem, new RemoveItemHandler());
		register(EClientMessage.PlaceObject, new PlaceObjectHandler());
		register(EClientMessage.MoveWallItem, new MoveWallItemHandler());
		register(EClientMessage.Dance, new DanceHandler());
		register(EClientMessage.KickUser, new KickUserHandler());
		register(EClientMessage.AssignRights, new AssignRightsHandler());
		register(EClientMessage.RemoveRights, new RemoveRightsHandler());
		register(EClientMessage.LetUserIn, new LetUserInHandler());
		register(EClientMessage.RemoveAllRights, new RemoveAllRightsHandler());
		register(EClientMessage.GetBadges, new GetBadgesHandler());
		register(EClientMessage.SetActivatedBadges, new SetActivatedBadgesHandler());
		register(EClientMessage.GetSelectedBadges, new GetSelectedBadgesHandler());
		// A pong only sets the session's pongOk flag.
		register(EClientMessage.Pong, new PongHandler());
		register(EClientMessage.GetSongInfo, new GetSongInfoHandler());
		register(EClientMessage.GetSoundSettings, new GetSoundSettingsHandler());
		register(EClientMessage.SetSoundSettings, new SetSoundSettingsHandler());
		// The handler class name differs from the constant name here.
		register(EClientMessage.GetHabboGroupBadges, new GetGroupBadgesHandler());
		register(EClientMessage.EnterOneWayDoor, new UseItemHandler());
		register(EClientMessage.GetSoundMachinePlayList, new GetSoundMachinePlayListHandler());
		register(EClientMessage.GetNowPlaying, new GetNowPlayingHandler());
		register(EClientMessage.AddJukeboxDisk, new AddJukeboxDiskHandler());
		register(EClientMessage.RemoveJukeboxDisk, new RemoveJukeboxDiskHandler());
		register(EClientMessage.GetJukeboxPlayList, new GetJukeboxPlayListHandler());
		register(EClientMessage.GetUserSongDisks, new GetUserSongDisksHandler());
		register(EClientMessage.GetUserTags, new GetUserTagsHandler());
		register(EClientMessage.SetRandomState, new UseItemHandler());
		register(EClientMessage.LatencyPingRequest, new LatencyPingRequestHandler());
		register(EClientMessage.LatencyPingReport, new LatencyPingReportHandler());
		register(EClientMessage.StartTyping, new StartTypingHandler());
		register(EClientMessage.CancelTyping, new CancelTypingHandler());
		register(EClientMessage.IgnoreUser, new IgnoreUserHandler());
		register(EClientMessage.BanUser, new BanUserHandler());
		register(EClientMessage.GetIgnoredUsers, new GetIgnoredUsersHandler());
		register(EClientMessage.UnignoreUser, new UnignoreUserHandler());
		register(EClientMessage.RoomDimmerGetPresets, new RoomDimmerGetPresetsHandler());
		register(EClientMessage.RoomDimmerSavePreset, new RoomDimmerSavePresetHandler());
		register(EClientMessage.RoomDimmerChangeState, new RoomDimmerChangeStateHandler());
		register(EClientMessage.RespectUser, new RespectUserHandler());
		register(EClientMessage.AvatarEffectSelected, new AvatarEffectSelectedHandler());
		register(EClientMessage.AvatarEffectActivated, new AvatarEffectActivatedHandler());
		register(EClientMessage.UpdateNavigatorSettings, new UpdateNavigatorSettingsHandler());
		register(EClientMessage.UpdateRoomThumbnail, new UpdateRoomThumbnailHandler());
		register(EClientMessage.GetRoomEntryData, new GetRoomEntryDataHandler());
		register(EClientMessage.OpenFlatConnection, new OpenFlatConnectionHandler());
		register(EClientMessage.UseFurniture, new UseItemHandler());
		register(EClientMessage.UseWallItem, new UseItemHandler());
		register(EClientMessage.GetRoomSettings, new GetRoomSettingsHandler());
		register(EClientMessage.SaveRoomSettings, new SaveRoomSettingsHandler());
		register(EClientMessage.ConfirmAcceptTrading, new ConfirmAcceptTradingHandler());
		register(EClientMessage.RequestFurniInventory, new RequestFurniInventoryHandler());
		register(EClientMessage.RemoveItemFromTrade, new RemoveItemFromTradeHandler());
		register(EClientMessage.RequestRoomPropertySet, new RequestRoomPropertySetHandler());
		register(EClientMessage.GetRecyclerPrizes, new GetRecyclerPrizesHandler());
		register(EClientMessage.GetRecyclerStatus, new GetRecyclerStatusHandler());
		register(EClientMessage.RecycleItems, new RecycleItemsHandler());
		// The ticket string read from the request goes straight to session.authenticate.
		register(EClientMessage.SSOTicket, new SSOTicketHandler());
		register(EClientMessage.PerformanceLog, new PerformanceLogHandler());
		register(EClientMessage.LagWarningReport, new LagWarningReportHandler());
		register(EClientMessage.CallGuideBot, new CallGuideBotHandler());
		register(EClientMessage.KickBot, new KickBotHandler());
		register(EClientMessage.EventLog, new EventLogHandler());
		register(EClientMessage.ChangeMotto, new ChangeMottoHandler());
		register(EClientMessage.GetPetInventory, new GetPetInventoryHandler());
		register(EClientMessage.GetPetInfo, new GetPetInfoHandler());
		register(EClientMessage.PlacePet, new PlacePetHandler());
		register(EClientMessage.RemovePetFromFlat, new RemovePetFromFlatHandler());
		register(EClientMessage.GetPetCommands, new GetPetCommandsHandler());
		register(EClientMessage.RespectPet, new RespectPetHandler());
		register(EClientMessage.CheckPetName, new CheckPetNameHandler());
		// From here the marketplace constants map to differently named handlers: MakeOffer to post
		// item, GetMarketplaceCanMakeOffer to can sell, CancelOffer to take back,
		// RedeemOfferCredits to claim credits.
		register(EClientMessage.MakeOffer, new MarketplacePostItemHandler());
		register(EClientMessage.GetMarketplaceConfiguration, new GetMarketplaceConfigurationHandler());
		register(EClientMessage.GetMarketplaceCanMakeOffer, new MarketplaceCanSellHandler());
		register(EClientMessage.CancelOffer, new MarketplaceTakeBackHandler());
		register(EClientMessage.RedeemOfferCredits, new MarketplaceClaimCreditsHandler());
		register(EClientMessage.GetOwnOffers, new MarketplaceGetOwnOffersHandler());
		register(EClientMessage.UpdateTrigger, new UpdateTriggerHandler());
		register(EClientMessage.UpdateAction, new UpdateActionHandler());
		register(EClientMessage.UpdateCondition, new UpdateConditionHandler());
		register(EClientMessage.ApplySnapshot, new ApplySnapshotHandler());
		register(EClientMessage.GetQuests, new GetQuestsHandler());
		register(EClientMessage.AcceptQuest, new AcceptQuestHandler());
		register(EClientMessage.RejectQuest, new RejectQuestHandler());
		register(EClientMessage.OpenQuestTracker, new OpenQuestTrackerHandler());
		register(EClientMessage.StartCampaign, new StartCampaignHandler());
		register(EClientMessage.StopQuest, new StopQuestHandler());
		register(EClientMessage.GetMOTD, new GetMOTDHandler());
		register(EClientMessage.FriendRequestQuestComplete, new FriendRequestQuestCompleteHandler());
		register(EClientMessage.ChangeEmail, new ChangeEmailHandler());
		register(EClientMessage.PlacePostIt, new PlacePostItHandler());
		// ixlevan.System is written out because the bare name System would mean java.lang.System
		// in this file. The logged count is of distinct ids, so it falls below 115 if two
		// constants share a value.
		ixlevan.System.get().getLogger().info("RequestRegistry", String.format("Registered %d request handlers.", handlers.size()));
	}
	
	/**
	 * Returns null for an id with no handler, which includes every id before the first reload.
	 */
	public static RequestHandler getRequestHandler(int id)
	{
		return handlers.get(id);
	}
	
	/**
	 * @return The name of the id's EClientMessage constant, or null
	 */
	public static String getRequestName(int id)
	{
		// Independent of reload: names are available as soon as the class has loaded.
		return names.get(id);
	}
}
