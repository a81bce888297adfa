// Stand-in for Conviva 2.x PlayerStateManager (not served): the type the project passes around.
package com.conviva.api.player;

public class PlayerStateManager {
}
