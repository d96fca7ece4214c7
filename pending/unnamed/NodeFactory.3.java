package unnamed;

/**
 * Factory for {@link ElementHandler} nodes.
 */
public final class NodeFactory {

    /** Returns the handler for the context's type id at the given position, or {@code null} for an unknown type. */
    private static ElementHandler createByType(final int position, final ParseContext context) {
        // Every branch must assign this final local exactly once, so a new case that forgets to
        // assign, or assigns twice, will not compile. Its type is XmlElement2, so every class
        // constructed below has to be assignable to XmlElement2. XmlElement2 in turn has to be
        // assignable to the ElementHandler return type.
        final XmlElement2 created;
        // The type id is read once, and only this value picks the handler. Arrow cases never fall
        // through, so each id maps to exactly one constructor call. A repeated case label is a
        // compile error, so an id cannot be mapped twice by accident. The labels are kept in
        // ascending order, which makes duplicates and gaps easy to spot, but the order has no
        // effect on dispatch.
        switch (context.getTypeId()) {
            // Each call builds a new instance, so no handler is shared or cached between calls.
            // Every constructor gets the same two arguments and never the id on its own. When one
            // class serves several ids, as Shape3d does here and further down, any per-id
            // difference has to come from the context.
            case 0x152 -> created = new Shape3d(position, context);
            case 0x153 -> created = new Shape3d(position, context);
            case 0x154 -> created = new Shape3d(position, context);
            case 0x155 -> created = new Shape3d(position, context);
            case 0x156 -> created = new Shape3d(position, context);
            case 0x157 -> created = new Shape3d(position, context);
            // ListElement is the most common target. It is reached from many separate runs and
            // single ids spread across the whole range, not from one contiguous block. Moving an
            // id to a dedicated handler means changing only its own label.
            case 0x158 -> created = new ListElement(position, context);
            case 0x159 -> created = new ListElement(position, context);
            case 0x15A -> created = new ListElement(position, context);
            case 0x15B -> created = new ListElement(position, context);
            case 0x15C -> created = new ListElement(position, context);
            case 0x15D -> created = new ListElement(position, context);
            // There is no label for 0x15E even though both neighbours are listed. That id
            // therefore falls through to the default branch and yields null rather than a
            // ListElement. Widening a run to cover such a gap changes what callers see for that
            // id.
            case 0x15F -> created = new ListElement(position, context);
            case 0x160 -> created = new ListElement(position, context);
            case 0x161 -> created = new ListElement(position, context);
            case 0x162 -> created = new ListElement(position, context);
            case 0x163 -> created = new ListElement(position, context);
            case 0x164 -> created = new ListElement(position, context);
            case 0x165 -> created = new ListElement(position, context);
            case 0x166 -> created = new ListElement(position, context);
            case 0x167 -> created = new ListElement(position, context);
            case 0x168 -> created = new ListElement(position, context);
            case 0x169 -> created = new ListElement(position, context);
            case 0x16A -> created = new ListElement(position, context);
            // From here the mapping becomes sparse. Between two listed ids there are often
            // unlisted ones, for example 0x16B to 0x173 before this label, and all of them produce
            // null.
            case 0x174 -> created = new ElementListElement(position, context);
            case 0x175 -> created = new AdjustRadiusElement(position, context);
            case 0x176 -> created = new GuideListHolder(position, context);
            case 0x182 -> created = new StringValueElement2(position, context);
            case 0x183 -> created = new ThresholdHandler(position, context);
            case 0x184 -> created = new PassThroughHandler(position, context);
            case 0x185 -> created = new ExtensionElement3(position, context);
            case 0x186 -> created = new ExcludedTagsZeroB(position, context);
            case 0x187 -> created = new EmptyValueElement(position, context);
            case 0x188 -> created = new AmountAttrHandler(position, context);
            case 0x189 -> created = new ValueAttrElement(position, context);
            case 0x18A -> created = new RadAttrHandler(position, context);
            case 0x18B -> created = new AttrAHandler(position, context);
            case 0x192 -> created = new XyzElement(position, context);
            // 0x1A3 returns to ListElement after a stretch of other handler classes. Whether an id
            // maps to the generic list handler can only be seen from its own label, never from its
            // neighbours.
            case 0x1A3 -> created = new ListElement(position, context);
            case 0x1A4 -> created = new ArcElement(position, context);
            case 0x1C3 -> created = new FormulaListElement(position, context);
            case 0x1CA -> created = new ExcludedTagsZeroG(position, context);
            case 0x1CE -> created = new TableStyleRegionHandler(position, context);
            case 0x1CF -> created = new TableStyleRegionHandler(position, context);
            case 0x1D0 -> created = new TableStyleRegionHandler(position, context);
            case 0x1D1 -> created = new TableStyleRegionHandler(position, context);
            case 0x1E1 -> created = new ListElement(position, context);
            case 0x1E2 -> created = new ListElement(position, context);
            case 0x1E3 -> created = new ListElement(position, context);
            case 0x1E4 -> created = new ListElement(position, context);
            case 0x1E5 -> created = new ListElement(position, context);
            case 0x1E6 -> created = new ListElement(position, context);
            case 0x1E8 -> created = new ShapeSizeHandler(position, context);
            case 0x1E9 -> created = new ShapeSizeHandler(position, context);
            case 0x1EA -> created = new ShapeSizeHandler(position, context);
            // Shape3d is reused for ids far from its first run, including 0x1EC, 0x233, 0x2A5 and
            // 0x58E. Changing its constructor or behaviour affects every one of these ids at once.
            case 0x1EC -> created = new Shape3d(position, context);
            case 0x1EE -> created = new ChildCollector4(position, context);
            case 0x1F1 -> created = new ThresholdValue(position, context);
            case 0x1F8 -> created = new AnimBgHandler(position, context);
            case 0x1F9 -> created = new RevisionHandler2(position, context);
            case 0x1FF -> created = new BlendEffect(position, context);
            case 0x201 -> created = new BlipEffects(position, context);
            case 0x202 -> created = new ImageProperties(position, context);
            case 0x204 -> created = new ListElement(position, context);
            case 0x206 -> created = new ValueElement11(position, context);
            case 0x207 -> created = new ValueElement11(position, context);
            case 0x208 -> created = new ValueElement11(position, context);
            case 0x209 -> created = new GlowEffect(position, context);
            case 0x20C -> created = new RelationRefHandler(position, context);
            case 0x21B -> created = new ListElement(position, context);
            case 0x21C -> created = new ListElement(position, context);
            case 0x21D -> created = new ListElement(position, context);
            case 0x225 -> created = new EffectListHolder(position, context);
            case 0x228 -> created = new BulletPictureHandler(position, context);
            case 0x229 -> created = new ListElement(position, context);
            case 0x22A -> created = new ListElement(position, context);
            case 0x230 -> created = new NumberingHandler(position, context);
            case 0x231 -> created = new BlipFillHandler(position, context);
            case 0x232 -> created = new SpaceAfter(position, context);
            case 0x233 -> created = new Shape3d(position, context);
            case 0x234 -> created = new BulletSpacingHandler(position, context);
            case 0x235 -> created = new BulletColor(position, context);
            case 0x236 -> created = new BulletFont(position, context);
            case 0x237 -> created = new PassThroughElement4(position, context);
            case 0x238 -> created = new BulletTypeface(position, context);
            case 0x239 -> created = new BulletAutoNumber(position, context);
            case 0x23A -> created = new BulletSizeHandler(position, context);
            case 0x247 -> created = new SkipChildrenHandler(position, context);
            case 0x248 -> created = new SkipLayoutHandler(position, context);
            case 0x249 -> created = new SkipSpacingHandler(position, context);
            case 0x24A -> created = new PicNonVisualHandler(position, context);
            case 0x24B -> created = new NonVisualPropertiesHandler(position, context);
            case 0x24C -> created = new NonVisualShapeHandler(position, context);
            case 0x262 -> created = new ListElement(position, context);
            case 0x263 -> created = new ListElement(position, context);
            case 0x264 -> created = new ListElement(position, context);
            case 0x265 -> created = new Camera(position, context);
            case 0x266 -> created = new ListElement(position, context);
            case 0x270 -> created = new PresetMaterial(position, context);
            case 0x280 -> created = new ExtentElement(position, context);
            case 0x282 -> created = new PointElement(position, context);
            case 0x288 -> created = new BuildSeriesHandler(position, context);
            case 0x28C -> created = new ListElement(position, context);
            case 0x28E -> created = new ListElement(position, context);
            case 0x28F -> created = new ListElement(position, context);
            case 0x295 -> created = new ListElement(position, context);
            case 0x298 -> created = new ListElement(position, context);
            case 0x29B -> created = new ListElement(position, context);
            // GenericElement is used only for this single id. Other ids that might look similar go
            // to ListElement or to null instead.
            case 0x2A0 -> created = new GenericElement(position, context);
            case 0x2A1 -> created = new ListElement(position, context);
            case 0x2A2 -> created = new ListElement(position, context);
            case 0x2A3 -> created = new ShapeLock(position, context);
            case 0x2A5 -> created = new Shape3d(position, context);
            case 0x2A6 -> created = new ColorScheme(position, context);
            case 0x2A9 -> created = new SkipContainer(position, context);
            case 0x2AA -> created = new ThemeStyles(position, context);
            case 0x2AC -> created = new Shape3d(position, context);
            case 0x2D1 -> created = new PassThroughA(position, context);
            case 0x2E2 -> created = new ListChildHandler2(position, context);
            case 0x2E8 -> created = new Shape3d(position, context);
            case 0x2EF -> created = new ListElement(position, context);
            case 0x2F0 -> created = new ListElement(position, context);
            // BulletColor also handles 0x235, 0x3D0, 0x540 and 0x875. A change made for one of
            // these ids reaches all five.
            case 0x2FB -> created = new BulletColor(position, context);
            case 0x2FD -> created = new ListElement(position, context);
            case 0x2FE -> created = new GeometryListElement(position, context);
            case 0x300 -> created = new ListElement(position, context);
            case 0x301 -> created = new ListElement(position, context);
            case 0x302 -> created = new ListElement(position, context);
            case 0x303 -> created = new ListElement(position, context);
            case 0x304 -> created = new ListElement(position, context);
            case 0x305 -> created = new ListElement(position, context);
            case 0x306 -> created = new ListElement(position, context);
            case 0x307 -> created = new ListElement(position, context);
            case 0x308 -> created = new NamedSkip(position, context);
            case 0x309 -> created = new NamedList(position, context);
            case 0x30A -> created = new ItemListHandler3(position, context);
            case 0x30D -> created = new StyleSet2(position, context);
            case 0x325 -> created = new AngleElement(position, context);
            case 0x326 -> created = new AngleList(position, context);
            case 0x327 -> created = new SkipGroupChildren(position, context);
            case 0x328 -> created = new GraphicFrameLocks(position, context);
            case 0x34F -> created = new ListElement(position, context);
            case 0x353 -> created = new ParagraphProperties3(position, context);
            case 0x354 -> created = new TabList(position, context);
            case 0x367 -> created = new BuildStepIdHandler(position, context);
            case 0x368 -> created = new ListElement(position, context);
            case 0x36C -> created = new ListElement(position, context);
            case 0x383 -> created = new Shape3d(position, context);
            case 0x384 -> created = new Shape3d(position, context);
            case 0x3B4 -> created = new ListElement(position, context);
            case 0x3B5 -> created = new ListElement(position, context);
            case 0x3B6 -> created = new ListElement(position, context);
            case 0x3B8 -> created = new ListElement(position, context);
            case 0x3B9 -> created = new ListElement(position, context);
            case 0x3C8 -> created = new SpacingAttrs(position, context);
            case 0x3CA -> created = new SiblingListHandler(position, context);
            case 0x3D0 -> created = new BulletColor(position, context);
            case 0x3D3 -> created = new RefHandler(position, context);
            case 0x3D5 -> created = new ListChildHandler2(position, context);
            case 0x3D7 -> created = new ShapeFillHandler(position, context);
            case 0x3D8 -> created = new ColorChoice(position, context);
            case 0x3D9 -> created = new SkipRuleChildren(position, context);
            case 0x3DA -> created = new RuleListHandler2(position, context);
            case 0x3DB -> created = new ListElement(position, context);
            case 0x3DC -> created = new ListElement(position, context);
            case 0x3DD -> created = new ListElement(position, context);
            case 0x3ED -> created = new TimeTrackHandler(position, context);
            case 0x3F0 -> created = new IdAttributes(position, context);
            // TabList is shared by 0x354, 0x3F1 and 0x707. ExtentElement, PointElement and
            // IdAttributes are likewise each reached from two unrelated ids.
            case 0x3F1 -> created = new TabList(position, context);
            case 0x40B -> created = new ExtentElement(position, context);
            case 0x40C -> created = new ExtensionListHandler3(position, context);
            case 0x414 -> created = new ThemeDefinition(position, context);
            case 0x415 -> created = new ThemeList(position, context);
            case 0x417 -> created = new Shape3d(position, context);
            case 0x41F -> created = new Shape3d(position, context);
            case 0x42A -> created = new SkipTextBodyChildren(position, context);
            case 0x42C -> created = new BlendElement(position, context);
            case 0x42D -> created = new FillPath(position, context);
            case 0x42E -> created = new ColorChoice(position, context);
            case 0x42F -> created = new ChildListElement4(position, context);
            case 0x430 -> created = new FillPath(position, context);
            case 0x435 -> created = new TableStyleRegionHandler(position, context);
            case 0x438 -> created = new TableStyleRegionHandler(position, context);
            case 0x43C -> created = new ZAttrElement(position, context);
            case 0x43D -> created = new HeadingElement(position, context);
            case 0x442 -> created = new ListElement(position, context);
            case 0x443 -> created = new ListElement(position, context);
            case 0x444 -> created = new ListElement(position, context);
            case 0x445 -> created = new ListElement(position, context);
            case 0x446 -> created = new ListElement(position, context);
            case 0x447 -> created = new ListElement(position, context);
            case 0x448 -> created = new ListElement(position, context);
            case 0x449 -> created = new ListElement(position, context);
            case 0x44A -> created = new ListElement(position, context);
            case 0x44B -> created = new ListElement(position, context);
            case 0x44C -> created = new ListElement(position, context);
            case 0x44D -> created = new ListElement(position, context);
            case 0x44E -> created = new ListElement(position, context);
            case 0x44F -> created = new ListElement(position, context);
            case 0x450 -> created = new ListElement(position, context);
            case 0x451 -> created = new ListElement(position, context);
            case 0x452 -> created = new ListElement(position, context);
            case 0x453 -> created = new ListElement(position, context);
            case 0x454 -> created = new ListElement(position, context);
            case 0x455 -> created = new ListElement(position, context);
            case 0x456 -> created = new ListElement(position, context);
            case 0x457 -> created = new ListElement(position, context);
            case 0x458 -> created = new ListElement(position, context);
            case 0x459 -> created = new ListElement(position, context);
            case 0x45A -> created = new ListElement(position, context);
            case 0x45B -> created = new ListElement(position, context);
            case 0x45C -> created = new ListElement(position, context);
            case 0x45D -> created = new ListElement(position, context);
            case 0x45E -> created = new ListElement(position, context);
            case 0x461 -> created = new LevelHandler(position, context);
            case 0x462 -> created = new Shape3d(position, context);
            case 0x463 -> created = new ListElement(position, context);
            case 0x464 -> created = new GradientStop3(position, context);
            case 0x465 -> created = new LineStyleElement(position, context);
            case 0x466 -> created = new NamedGroupElement2(position, context);
            case 0x47D -> created = new ListElement(position, context);
            case 0x488 -> created = new ListElement(position, context);
            case 0x48B -> created = new PassThroughElement3(position, context);
            case 0x48E -> created = new FormulaElement(position, context);
            case 0x48F -> created = new FormulaListElement(position, context);
            case 0x490 -> created = new ListElement(position, context);
            case 0x491 -> created = new ListElement(position, context);
            case 0x493 -> created = new RadiusElement(position, context);
            case 0x494 -> created = new TransformElement2(position, context);
            case 0x496 -> created = new ExtentValueElement(position, context);
            case 0x497 -> created = new OffsetValueElement(position, context);
            case 0x499 -> created = new SizeValueElement(position, context);
            case 0x49A -> created = new FlipAttrElement(position, context);
            case 0x49B -> created = new RotationAttrElement(position, context);
            case 0x49C -> created = new ScaleAttrElement(position, context);
            case 0x49D -> created = new ValueElement11(position, context);
            case 0x49E -> created = new ValueElement11(position, context);
            case 0x49F -> created = new ValueElement11(position, context);
            case 0x4A2 -> created = new ColumnWidth(position, context);
            case 0x4B1 -> created = new CropRectElement(position, context);
            case 0x4B2 -> created = new TileRectElement(position, context);
            case 0x4B3 -> created = new StretchRectElement(position, context);
            case 0x4B4 -> created = new SourceRectElement(position, context);
            case 0x4B5 -> created = new FillRectElement(position, context);
            case 0x4B6 -> created = new PositionList(position, context);
            case 0x4BF -> created = new ListElement(position, context);
            case 0x4C9 -> created = new LineStyleElement2(position, context);
            // XmlElement2 is constructed directly here and for 0x87A and 0x887. The base type of
            // the local variable is therefore itself a concrete class, and these ids get its
            // behaviour with no subclass.
            case 0x4CA -> created = new XmlElement2(position, context);
            case 0x4CE -> created = new LiHandler(position, context);
            case 0x4CF -> created = new ListElement(position, context);
            case 0x4D1 -> created = new ListElement(position, context);
            case 0x4D2 -> created = new ListElement(position, context);
            case 0x4DE -> created = new Shape3d(position, context);
            case 0x4DF -> created = new Shape3d(position, context);
            case 0x4E0 -> created = new HyperlinkElement3(position, context);
            case 0x4E1 -> created = new HyperlinkElement3(position, context);
            case 0x4E2 -> created = new HyperlinkElement3(position, context);
            case 0x4E4 -> created = new ListElement(position, context);
            case 0x4E6 -> created = new ListElement(position, context);
            case 0x4EA -> created = new HslHandler(position, context);
            case 0x4EB -> created = new ColorTransformChildHandler(position, context);
            case 0x4ED -> created = new ValidatedIntElement(position, context);
            case 0x4EE -> created = new EmptyValueElement(position, context);
            case 0x4EF -> created = new ValAttrHandler(position, context);
            case 0x50C -> created = new BlurShadowElement(position, context);
            case 0x50F -> created = new EffectListHolder(position, context);
            case 0x510 -> created = new EffectListHolder(position, context);
            case 0x518 -> created = new PassThroughWrapper(position, context);
            case 0x519 -> created = new PassThroughContainer(position, context);
            case 0x51C -> created = new ListElement(position, context);
            case 0x51D -> created = new ListElement(position, context);
            // TableStyleRegionHandler is the target for a dozen scattered ids, from 0x1CE up to
            // 0x95A. All of them reach the same constructor with no id-specific argument.
            case 0x53A -> created = new TableStyleRegionHandler(position, context);
            case 0x53E -> created = new TableStyleRegionHandler(position, context);
            case 0x540 -> created = new BulletColor(position, context);
            case 0x54C -> created = new EffectListHolder(position, context);
            case 0x54D -> created = new ListElement(position, context);
            case 0x54E -> created = new ListElement(position, context);
            case 0x54F -> created = new ListElement(position, context);
            case 0x550 -> created = new ListElement(position, context);
            case 0x551 -> created = new ListElement(position, context);
            case 0x552 -> created = new ListElement(position, context);
            case 0x553 -> created = new ListElement(position, context);
            case 0x554 -> created = new ListElement(position, context);
            case 0x555 -> created = new ListElement(position, context);
            case 0x556 -> created = new ListElement(position, context);
            case 0x557 -> created = new ListElement(position, context);
            case 0x55F -> created = new DirectionElement2(position, context);
            case 0x560 -> created = new ListElement(position, context);
            case 0x567 -> created = new RotationElement(position, context);
            case 0x569 -> created = new ListElement(position, context);
            case 0x56C -> created = new ListElement(position, context);
            case 0x577 -> created = new LineElement(position, context);
            case 0x578 -> created = new LineElement(position, context);
            case 0x579 -> created = new LineElement(position, context);
            case 0x57A -> created = new EmbeddedObject2(position, context);
            case 0x57B -> created = new LineElement(position, context);
            case 0x57D -> created = new LineElement(position, context);
            case 0x57E -> created = new ColorChoice(position, context);
            case 0x57F -> created = new BulletSizeChoice(position, context);
            case 0x580 -> created = new LineListElement(position, context);
            case 0x581 -> created = new LineElement(position, context);
            case 0x582 -> created = new LineElement(position, context);
            case 0x583 -> created = new GeometryRefElement(position, context);
            case 0x58D -> created = new PresetElement(position, context);
            case 0x58E -> created = new Shape3d(position, context);
            case 0x58F -> created = new Shape3d(position, context);
            case 0x590 -> created = new ValueElement11(position, context);
            case 0x591 -> created = new ValueElement11(position, context);
            case 0x592 -> created = new ValueElement11(position, context);
            // 0x594 to 0x59C form an unbroken run into ParagraphProperties3. The same class also
            // serves the separate ids 0x353 and 0x671.
            case 0x594 -> created = new ParagraphProperties3(position, context);
            case 0x595 -> created = new ParagraphProperties3(position, context);
            case 0x596 -> created = new ParagraphProperties3(position, context);
            case 0x597 -> created = new ParagraphProperties3(position, context);
            case 0x598 -> created = new ParagraphProperties3(position, context);
            case 0x599 -> created = new ParagraphProperties3(position, context);
            case 0x59A -> created = new ParagraphProperties3(position, context);
            case 0x59B -> created = new ParagraphProperties3(position, context);
            case 0x59C -> created = new ParagraphProperties3(position, context);
            case 0x5A9 -> created = new FillGroupElement(position, context);
            case 0x5B9 -> created = new PassThroughGroupHandler(position, context);
            case 0x5BB -> created = new ListElement(position, context);
            case 0x5BC -> created = new ListElement(position, context);
            case 0x5BE -> created = new ListElement(position, context);
            case 0x5BF -> created = new ListElement(position, context);
            case 0x5C0 -> created = new ListElement(position, context);
            case 0x5C1 -> created = new ListElement(position, context);
            case 0x5D9 -> created = new FillGroupElement(position, context);
            case 0x5E1 -> created = new LimitElement(position, context);
            case 0x5E6 -> created = new ListElement(position, context);
            case 0x5EA -> created = new GeometryHolderElement(position, context);
            case 0x5FF -> created = new TableStyleRegionHandler(position, context);
            case 0x603 -> created = new TextFieldHandler(position, context);
            case 0x60B -> created = new Scene3D(position, context);
            case 0x613 -> created = new ListElement(position, context);
            case 0x617 -> created = new ListElement(position, context);
            case 0x619 -> created = new ShadowOffsetEffect(position, context);
            case 0x61A -> created = new TextBodyFontScale(position, context);
            case 0x61D -> created = new ListElement(position, context);
            case 0x637 -> created = new SkipLinkChildren(position, context);
            case 0x638 -> created = new SkipTextChildren(position, context);
            case 0x639 -> created = new SkipFillChildren(position, context);
            case 0x63A -> created = new SkipShadowChildren(position, context);
            case 0x63C -> created = new SkipColorChildren(position, context);
            case 0x63D -> created = new TableStyleRegionHandler(position, context);
            case 0x643 -> created = new EmbeddedObjectHandler(position, context);
            case 0x649 -> created = new ListElement(position, context);
            case 0x650 -> created = new PointElement(position, context);
            case 0x665 -> created = new OuterShadowHandler(position, context);
            case 0x66E -> created = new ColorScheme(position, context);
            case 0x66F -> created = new GroupContainer(position, context);
            case 0x671 -> created = new ParagraphProperties3(position, context);
            case 0x683 -> created = new ListElement(position, context);
            case 0x687 -> created = new PathElement2(position, context);
            case 0x688 -> created = new PathSegmentListElement(position, context);
            case 0x689 -> created = new PresetShapeElement(position, context);
            case 0x68C -> created = new ListElement(position, context);
            case 0x69E -> created = new SkipPathChildren(position, context);
            case 0x69F -> created = new LockElement(position, context);
            case 0x6A5 -> created = new ListElement(position, context);
            case 0x6A8 -> created = new ListElement(position, context);
            case 0x6BD -> created = new ListElement(position, context);
            case 0x6BE -> created = new ListElement(position, context);
            case 0x6C2 -> created = new ListElement(position, context);
            case 0x6C4 -> created = new PointList(position, context);
            case 0x6D1 -> created = new GroupElement(position, context);
            case 0x6E6 -> created = new ChildListElement5(position, context);
            case 0x6E7 -> created = new AlignmentElement2(position, context);
            case 0x6E8 -> created = new GeometryElement(position, context);
            case 0x6E9 -> created = new ShadowElement(position, context);
            case 0x6EA -> created = new PresetValueElement(position, context);
            case 0x6EB -> created = new PointList(position, context);
            case 0x6F3 -> created = new ListElement(position, context);
            case 0x6F4 -> created = new ListElement(position, context);
            case 0x6F5 -> created = new GeometryCollectionElement(position, context);
            case 0x6FE -> created = new TextRun3(position, context);
            case 0x707 -> created = new TabList(position, context);
            case 0x720 -> created = new GuideListElement(position, context);
            case 0x721 -> created = new ValueElement11(position, context);
            case 0x722 -> created = new ValueElement11(position, context);
            case 0x723 -> created = new ValueElement11(position, context);
            case 0x726 -> created = new ShapeTextHandler(position, context);
            case 0x72B -> created = new HyperlinkHandler(position, context);
            case 0x740 -> created = new ListElement(position, context);
            case 0x741 -> created = new ListElement(position, context);
            case 0x744 -> created = new EffectListHolder(position, context);
            case 0x745 -> created = new ListElement(position, context);
            case 0x746 -> created = new ListElement(position, context);
            case 0x747 -> created = new ListElement(position, context);
            case 0x748 -> created = new ListElement(position, context);
            case 0x74C -> created = new LatLonHandler(position, context);
            case 0x74F -> created = new PassThroughPicture(position, context);
            case 0x750 -> created = new ListElement(position, context);
            // Ids with no label between two mapped values, for example 0x754 to 0x763 here, are
            // not grouped with their neighbours. They reach the default branch.
            case 0x751 -> created = new ListElement(position, context);
            case 0x752 -> created = new ListElement(position, context);
            case 0x753 -> created = new ListElement(position, context);
            case 0x764 -> created = new ListElement(position, context);
            case 0x765 -> created = new ValueElement10(position, context);
            case 0x779 -> created = new ValueElement11(position, context);
            case 0x77A -> created = new ValueElement11(position, context);
            case 0x77B -> created = new ValueElement11(position, context);
            case 0x789 -> created = new NonVisualHolder(position, context);
            case 0x78F -> created = new ChildListHolder(position, context);
            case 0x791 -> created = new BlipFill2(position, context);
            case 0x797 -> created = new TableStyleRegionHandler(position, context);
            case 0x7AB -> created = new StringValueElement2(position, context);
            case 0x7F9 -> created = new ListElement(position, context);
            case 0x7FC -> created = new EmbedRelHandler(position, context);
            case 0x7FF -> created = new ListElement(position, context);
            case 0x800 -> created = new ListElement(position, context);
            case 0x801 -> created = new ListElement(position, context);
            case 0x802 -> created = new ListElement(position, context);
            case 0x803 -> created = new RadiusHandler(position, context);
            case 0x805 -> created = new BackgroundXml(position, context);
            case 0x80C -> created = new ChildListHandler2(position, context);
            case 0x80D -> created = new ShapeEffectHandler(position, context);
            case 0x80E -> created = new EmptyChildElement(position, context);
            case 0x80F -> created = new EmbeddedObject2(position, context);
            case 0x810 -> created = new LockHandler(position, context);
            case 0x811 -> created = new LineProperties(position, context);
            case 0x818 -> created = new BulletSizeChoice(position, context);
            case 0x819 -> created = new BulletSizeChoice(position, context);
            case 0x81A -> created = new StringValueElement3(position, context);
            case 0x81B -> created = new IntValueElement2(position, context);
            case 0x821 -> created = new ListElement(position, context);
            case 0x823 -> created = new FillPath(position, context);
            case 0x824 -> created = new LineStyle3(position, context);
            case 0x826 -> created = new TimeTrackHandler(position, context);
            case 0x828 -> created = new IdAttributes(position, context);
            case 0x82A -> created = new ListElement(position, context);
            case 0x82B -> created = new ListElement(position, context);
            case 0x82C -> created = new ListElement(position, context);
            case 0x82D -> created = new ListElement(position, context);
            case 0x82E -> created = new ListElement(position, context);
            case 0x82F -> created = new ListElement(position, context);
            case 0x830 -> created = new ListElement(position, context);
            case 0x831 -> created = new ListElement(position, context);
            case 0x832 -> created = new ListElement(position, context);
            case 0x833 -> created = new ListElement(position, context);
            case 0x840 -> created = new ListElement(position, context);
            case 0x842 -> created = new IgnoreHandler(position, context);
            case 0x849 -> created = new ListElement(position, context);
            case 0x84D -> created = new PictureElement(position, context);
            case 0x863 -> created = new ListElement(position, context);
            case 0x870 -> created = new TableStyleRegionHandler(position, context);
            case 0x872 -> created = new ListElement(position, context);
            case 0x873 -> created = new ConnectorHandler(position, context);
            case 0x874 -> created = new ConnectorHandler(position, context);
            case 0x875 -> created = new BulletColor(position, context);
            case 0x877 -> created = new ColorHandler(position, context);
            case 0x87A -> created = new XmlElement2(position, context);
            case 0x87B -> created = new TabStop2(position, context);
            case 0x87E -> created = new TabStopList2(position, context);
            case 0x885 -> created = new TableStyleDefinitionHandler(position, context);
            case 0x887 -> created = new XmlElement2(position, context);
            case 0x88F -> created = new LineStyleElement2(position, context);
            case 0x893 -> created = new ExtItemsHandler(position, context);
            case 0x894 -> created = new LevelEntryHandler(position, context);
            case 0x89A -> created = new TableColumnListHandler(position, context);
            case 0x8A1 -> created = new TableLookHandler2(position, context);
            case 0x8A5 -> created = new TableStyleDefinitionHandler(position, context);
            case 0x8A7 -> created = new TableStyleListHandler(position, context);
            case 0x8AC -> created = new CellSpanHandler(position, context);
            case 0x8AD -> created = new BorderSetHandler(position, context);
            case 0x8B1 -> created = new BodyPropertiesHandler(position, context);
            case 0x8B3 -> created = new TableStyleCellHandler(position, context);
            case 0x8B4 -> created = new RunPropertiesHandler(position, context);
            case 0x8B6 -> created = new ListElement(position, context);
            case 0x8C5 -> created = new ShapeStyleHandler(position, context);
            case 0x8C6 -> created = new LineReference(position, context);
            case 0x8C8 -> created = new PassThroughGroupHandler(position, context);
            case 0x8C9 -> created = new ThemeRef(position, context);
            case 0x8CE -> created = new ImageTransform(position, context);
            case 0x8CF -> created = new FillPath(position, context);
            case 0x8D1 -> created = new StringValueElement2(position, context);
            case 0x8D5 -> created = new EffectListHolder(position, context);
            case 0x8DD -> created = new EffectListHolder(position, context);
            case 0x8E4 -> created = new TableRowHandler(position, context);
            case 0x8E5 -> created = new EffectListHolder(position, context);
            case 0x8EC -> created = new ListElement(position, context);
            case 0x8F0 -> created = new ListElement(position, context);
            case 0x8F5 -> created = new GradientRef(position, context);
            case 0x8F6 -> created = new EmbeddedObject2(position, context);
            case 0x8FC -> created = new SkipImageChildren(position, context);
            case 0x903 -> created = new RowElementA(position, context);
            case 0x904 -> created = new RowElementB(position, context);
            case 0x905 -> created = new LineElement(position, context);
            case 0x906 -> created = new RowElementC(position, context);
            case 0x913 -> created = new ShadowOffsetEffect(position, context);
            case 0x914 -> created = new ListElement(position, context);
            case 0x915 -> created = new ListElement(position, context);
            case 0x917 -> created = new ListElement(position, context);
            case 0x918 -> created = new ListElement(position, context);
            case 0x921 -> created = new PassThroughNode(position, context);
            case 0x929 -> created = new ListElement(position, context);
            case 0x93C -> created = new ListElement(position, context);
            case 0x93E -> created = new HyperlinkReference(position, context);
            case 0x94B -> created = new ListElement(position, context);
            case 0x955 -> created = new ListElement(position, context);
            case 0x956 -> created = new ListElement(position, context);
            case 0x957 -> created = new ListElement(position, context);
            case 0x95A -> created = new TableStyleRegionHandler(position, context);
            case 0x977 -> created = new SkewEffect(position, context);
            // Any id not listed above, including negative values and anything past 0x977, ends up
            // here. Callers must check for null before using the result, because no fallback
            // handler is created.
            default -> created = null;
        }
        // The result is either a new handler bound to this position and context, or null. A given
        // id can never produce a handler one time and null another, because the mapping depends
        // only on the id.
        return created;
    }
}
