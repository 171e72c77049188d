package com.torvenix.pellanix.sandbox.bean;

/**
 * A player's shared archive in the players' archive lists: a shared archive as the archive
 * details list shows it.
 */
public class PlayerArchiveEntity extends CloudArchiveSharesEntity {
}
