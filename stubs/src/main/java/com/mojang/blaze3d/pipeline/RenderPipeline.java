package com.mojang.blaze3d.pipeline;

/** Stand-in for Minecraft's RenderPipeline: a named way of drawing. */
public record RenderPipeline(String name) {
}
