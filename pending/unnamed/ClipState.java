/*
 * Tracks a clip region and its clip items with copy-on-write sharing: copying a state shares the
 * region and flags both sides, and ensureRegion creates or copies the region before any change, so
 * neither side sees the other's additions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

final class ClipState {
    final Collection clipItems = new ArrayList<>();
    ClipRegion clipRegion;
    // Set while the region may still be shared with the state this was copied from or to.
    private boolean regionShared;

    ClipState() {}

    ClipState(ClipState other) {
        clipItems.addAll(other.clipItems);
        clipRegion = other.clipRegion;
        if (clipRegion != null) {
            regionShared = true;
            other.regionShared = true;
        }
    }

    private void ensureRegion(RegionFactory factory) {
        if (clipRegion == null) {
            clipRegion = factory.createRegion();
        } else if (regionShared) {
            clipRegion = factory.copyRegion(clipRegion);
        }
        regionShared = false;
    }

    /**
     * Leaves a non-null region even when no shape is added; clip items are replaced by the pending
     * clips only when a closed path was added or pending clips exist.
     */
    final void update(RegionFactory factory, DrawState state) {
        ensureRegion(factory);
        OutlinePath path = state.currentPath;
        ClipShape shape;
        if (path != null && path.isClosed()) {
            shape = path.toShape();
        } else {
            shape = null;
        }
        if (shape != null) {
            clipRegion.add(shape);
            state.clipApplied = true;
        }
        if (shape != null || state.pendingClips.size() > 0) {
            clipItems.clear();
            clipItems.addAll(state.pendingClips);
        }
    }

    final void applyTo(RegionFactory factory, GlyphRun run) {
        if (clipRegion != null && !clipRegion.isEmpty()) {
            TransformMatrix inverse = new TransformMatrix(run.getTransform());
            inverse.invert();
            // Transforms a private copy by the inverse run transform, so this state's region stays
            // unchanged; building the copy also marks this state's region shared, so its next
            // change copies first.
            ClipState copy = new ClipState(this);
            copy.ensureRegion(factory);
            copy.clipRegion.transform(inverse);
            run.setClip(copy.clipRegion);
        } else {
            run.setClip((ClipRegion) null);
        }
    }
}
