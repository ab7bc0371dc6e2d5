// Stand-in for Fabric's Kit: a crash-report or tooling module that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
