package unnamed;

/**
 * Maps a parse context's integer type code to a new handler for that element. The class is final
 * and holds only static code, so it keeps no state between calls.
 */
public final class NodeFactory {

	/**
	 * Picks the handler from context.getType() alone; uri is only passed on. Every branch gives
	 * the new handler the same uri and context unchanged. A handler class that serves several
	 * codes can only tell them apart through the context it receives. Each call builds a new
	 * instance, and nothing is cached or shared between calls. Returns null for any code without a
	 * case, so callers must check for null before using the result.
	 */
	private static ElementHandler createNode(int uri, ParseContext context) {
		// getType() is read once and the int is switched on directly. Every case returns, so there
		// is no fall-through, and the order of the cases does not change the result. Java rejects
		// duplicate case labels at compile time, so each code maps to exactly one handler. Adding
		// a mapping for a code that is already listed means editing its existing case rather than
		// appending a new one.
		switch (context.getType()) {
			// The codes are not contiguous. Any value that falls in a gap, below the first case or
			// above the last one reaches the default branch and gives null. Every class named here
			// must be assignable to ElementHandler for the switch to compile.
			case 334:
				return new AbstractNumbering(uri, context);
			case 335:
				return new NumberValue(uri, context);
			case 336:
				return new MathBarElement(uri, context);
			// ValElement2 is the most widely shared handler. Each code that uses it gets its own
			// instance built the same way, with only the context to tell them apart.
			case 363:
				return new ValElement2(uri,context);
			case 364:
				return new NumberValue(uri,context);
			case 365:
				return new BookmarkElement(uri, context);
			case 367:
				return new ParagraphElement(uri,context);
			case 370:
				return new ValElement2(uri,context);
			case 371:
				return new ValElement2(uri,context);
			case 376:
				return new ParagraphElement(uri,context);
			case 377:
				return new ParagraphElement(uri,context);
			case 379:
				return new ValElement2(uri, context);
			case 380:
				return new ValElement2(uri,context);
			case 382:
				return new ValElement2(uri,context);
			case 383:
				return new ValElement2(uri,context);
			case 396:
				return new RelationshipIdElement2(uri,context);
			case 397:
				return new BreakFilter(uri,context);
			case 398:
				return new ParagraphElement(uri,context);
			case 400:
				return new ValElement2(uri, context);
			case 401:
				return new ValElement2(uri,context);
			case 402:
				return new AnchorDrawing(uri,context);
			case 412:
				return new PassThroughElement(uri,context);
			case 415:
				return new ValElement2(uri,context);
			case 426:
				return new ParagraphElement(uri,context);
			case 427:
				return new RelationshipRef3(uri,context);
			case 428:
				return new NamedValueHandler(uri, context);
			case 438:
				return new CaptionAttributeParser(uri,context);
			case 439:
				return new SymbolValueElement(uri,context);
			case 441:
				return new ValElement2(uri,context);
			case 442:
				return new ValElement2(uri,context);
			case 443:
				return new ValElement2(uri, context);
			case 445:
				return new ValElement2(uri,context);
			case 446:
				return new ValElement2(uri,context);
			case 447:
				return new ValElement2(uri,context);
			case 450:
				return new ValElement2(uri,context);
			case 455:
				return new ValElement2(uri,context);
			case 456:
				return new ValElement2(uri,context);
			case 459:
				return new ColorElement3(uri,context);
			case 461:
				return new ValElement2(uri,context);
			case 468:
				return new ParagraphSkipper(uri,context);
			case 475:
				return new ParagraphElement(uri,context);
			case 476:
				return new ChildrenContainer(uri,context);
			case 477:
				return new BorderProperties(uri,context);
			case 479:
				return new TextSettingsElement(uri,context);
			case 480:
				return new BookmarkCollector(uri, context);
			case 487:
				return new BorderProperties(uri,context);
			case 499:
				return new PassThroughElement(uri,context);
			case 500:
				return new ValElement2(uri,context);
			case 501:
				return new ValElement2(uri,context);
			case 517:
				return new ValElement2(uri,context);
			case 522:
				return new ContentContainer2(uri, context);
			case 523:
				return new ValElement2(uri,context);
			case 528:
				return new ValElement2(uri,context);
			case 529:
				return new NumberValue(uri,context);
			case 530:
				return new ValElement2(uri,context);
			case 532:
				return new DisplacedIdElement(uri,context);
			case 533:
				return new NamedColumnRange(uri,context);
			case 537:
				return new TableSkipper(uri,context);
			case 546:
				return new ValElement2(uri,context);
			case 547:
				return new ValElement2(uri,context);
			case 549:
				return new BorderProperties(uri,context);
			case 550:
				return new BookmarkSkipper(uri, context);
			case 552:
				return new ShadingProperties(uri,context);
			case 599:
				return new ValElement2(uri,context);
			case 601:
				return new ValElement2(uri,context);
			case 608:
				return new BooleanValueElement(uri,context);
			case 615:
				return new ValElement2(uri,context);
			case 616:
				return new ValElement2(uri,context);
			case 617:
				return new NumberingSettings(uri,context);
			case 618:
				return new NumberingLevelList(uri,context);
			case 622:
				return new FieldRunHandler(uri, context);
			case 625:
				return new RevisionInfoParser(uri,context);
			case 626:
				return new RevisionInfoParser(uri,context);
			case 627:
				return new VerticalMerge(uri,context);
			case 645:
				return new TextAlignmentElement(uri,context);
			case 647:
				return new CharacterSetElement(uri,context);
			case 657:
				return new IgnoredTagElement(uri,context);
			case 658:
				return new NumberValue(uri,context);
			case 659:
				return new ValElement2(uri,context);
			case 668:
				return new PassThroughElement(uri,context);
			case 669:
				return new ParagraphElement(uri,context);
			case 683:
				return new DocumentElement(uri,context);
			case 692:
				return new TableLook(uri, context);
			case 693:
				return new ContentItemElement(uri, context);
			case 695:
				return new NumberValue(uri,context);
			case 701:
				return new BodyItemElement(uri, context);
			case 710:
				return new ParagraphPropertiesElement(uri,context);
			case 711:
				return new NumberValue(uri,context);
			case 713:
				return new ListHolder(uri,context);
			case 714:
				return new PageElement(uri,context);
			case 717:
				return new DisplacedIdElement(uri,context);
			case 718:
				return new DisplacedIdElement(uri,context);
			case 719:
				return new IdElement2(uri,context);
			case 720:
				return new FontElement(uri, context);
			// Here BorderProps is used, while several other codes use BorderProperties. The two
			// are separate classes, and swapping one for the other changes which handler this code
			// gets.
			case 722:
				return new BorderProps(uri,context);
			case 723:
				return new ColorValueElement(uri,context);
			case 731:
				return new ParagraphElement(uri,context);
			case 734:
				return new NumberValue(uri,context);
			case 740:
				return new RelationshipRef3(uri,context);
			case 742:
				return new ValElement2(uri,context);
			case 743:
				return new PassThroughElement(uri,context);
			case 746:
				return new SpacingElement(uri,context);
			case 749:
				return new ValElement2(uri,context);
			case 756:
				return new PassThroughElement(uri,context);
			case 763:
				return new ValElement2(uri,context);
			case 794:
				return new BlockContainer(uri,context);
			case 795:
				return new IdElement2(uri,context);
			case 796:
				return new RevisionInfoParser(uri,context);
			// Codes 795 to 802 alternate between IdElement2 on the odd values and
			// RevisionInfoParser on the even ones. Keeping that alternation matters if entries in
			// this range are renumbered or moved.
			case 797:
				return new IdElement2(uri,context);
			case 798:
				return new RevisionInfoParser(uri,context);
			case 799:
				return new IdElement2(uri,context);
			case 800:
				return new RevisionInfoParser(uri,context);
			case 801:
				return new IdElement2(uri,context);
			case 802:
				return new RevisionInfoParser(uri,context);
			case 803:
				return new ContentList2(uri,context);
			case 810:
				return new ItemCollectingHandlerA(uri, context);
			case 819:
				return new DataBinding(uri, context);
			case 827:
				return new RelationshipRef3(uri,context);
			case 828:
				return new FlagNoValue(uri, context);
			case 832:
				return new FullDateElement(uri,context);
			case 837:
				return new ParagraphElement(uri,context);
			case 840:
				return new PassThroughElement(uri,context);
			case 841:
				return new PassThroughElement(uri,context);
			case 843:
				return new ParagraphElementListContainer(uri,context);
			case 849:
				return new ParagraphElement(uri,context);
			case 853:
				return new ValElement2(uri,context);
			case 854:
				return new TrackingFlagsParser(uri,context);
			case 855:
				return new ParagraphElement(uri,context);
			case 861:
				return new BodyContainer(uri,context);
			case 862:
				return new ChildWrapperElement(uri, context);
			case 863:
				return new ChildWrapperElement(uri, context);
			case 869:
				return new ParagraphElement(uri,context);
			case 870:
				return new Shading(uri,context);
			case 880:
				return new TagContainer(uri,context);
			case 881:
				return new ValElement2(uri,context);
			case 889:
				return new ValElement2(uri,context);
			case 890:
				return new ValElement2(uri,context);
			case 891:
				return new NumberValue(uri,context);
			case 892:
				return new NumberValue(uri,context);
			case 894:
				return new SdtIdHolder(uri,context);
			case 895:
				return new IgnoredChildren(uri,context);
			case 896:
				return new NumberValue(uri,context);
			case 897:
				return new SdtContainer(uri,context);
			case 898:
				return new SdtContainer(uri,context);
			// Codes 901 to 930 form an unbroken run that all map to ValElement2. A code added
			// inside this run already has a case, so changing its handler means editing that case.
			case 901:
				return new ValElement2(uri,context);
			case 902:
				return new ValElement2(uri,context);
			case 903:
				return new ValElement2(uri,context);
			case 904:
				return new ValElement2(uri,context);
			case 905:
				return new ValElement2(uri,context);
			case 906:
				return new ValElement2(uri,context);
			case 907:
				return new ValElement2(uri,context);
			case 908:
				return new ValElement2(uri,context);
			case 909:
				return new ValElement2(uri,context);
			case 910:
				return new ValElement2(uri,context);
			case 911:
				return new ValElement2(uri,context);
			case 912:
				return new ValElement2(uri,context);
			case 913:
				return new ValElement2(uri,context);
			case 914:
				return new ValElement2(uri,context);
			case 915:
				return new ValElement2(uri,context);
			case 916:
				return new ValElement2(uri,context);
			case 917:
				return new ValElement2(uri,context);
			case 918:
				return new ValElement2(uri,context);
			case 919:
				return new ValElement2(uri,context);
			case 920:
				return new ValElement2(uri,context);
			case 921:
				return new ValElement2(uri,context);
			case 922:
				return new ValElement2(uri,context);
			case 923:
				return new ValElement2(uri, context);
			case 924:
				return new ValElement2(uri, context);
			case 925:
				return new ValElement2(uri, context);
			case 926:
				return new ValElement2(uri, context);
			case 927:
				return new ValElement2(uri, context);
			case 928:
				return new ValElement2(uri,context);
			case 929:
				return new ValElement2(uri,context);
			case 930:
				return new ValElement2(uri,context);
			case 931:
				return new PageSetup2(uri,context);
			case 932:
				return new DocGridProperties(uri,context);
			case 933:
				return new IgnoredElements(uri,context);
			case 934:
				return new ContentContainer2(uri, context);
			case 935:
				return new ParagraphElement(uri,context);
			case 936:
				return new ParagraphElement(uri,context);
			case 937:
				return new IgnoredChildElement2(uri,context);
			case 938:
				return new IgnoredChildElement2(uri,context);
			case 939:
				return new ChildCollector(uri,context);
			case 940:
				return new ValElement2(uri,context);
			case 941:
				return new RunChildElementPlaceholder(uri,context);
			case 943:
				return new AttributeHandler(uri, context);
			case 944:
				return new ListHandlerB(uri, context);
			case 945:
				return new ConformanceHandler(uri, context);
			case 946:
				return new ValueHandlerA(uri, context);
			case 947:
				return new ValIgnoreHandler(uri, context);
			case 955:
				return new ParagraphListHandler(uri, context);
			// Codes 956 to 959 share TrackingFlagsParser with 854 and 1266, so each of them builds
			// the same handler class.
			case 956:
				return new TrackingFlagsParser(uri,context);
			case 957:
				return new TrackingFlagsParser(uri,context);
			case 958:
				return new TrackingFlagsParser(uri,context);
			case 959:
				return new TrackingFlagsParser(uri,context);
			case 961:
				return new LastValueListElement(uri,context);
			case 969:
				return new ValElement2(uri,context);
			case 973:
				return new ValElement2(uri,context);
			case 977:
				return new TextCombineHandler(uri,context);
			case 979:
				return new TypedValueElementC(uri,context);
			case 991:
				return new TypeValueElement(uri, context);
			// Codes 993 to 996 all map to FontEmbedHandler.
			case 993:
				return new FontEmbedHandler(uri,context);
			case 994:
				return new FontEmbedHandler(uri,context);
			case 995:
				return new FontEmbedHandler(uri,context);
			case 996:
				return new FontEmbedHandler(uri,context);
			case 997:
				return new ValElement2(uri,context);
			case 998:
				return new ValElement2(uri,context);
			case 1001:
				return new ValElement2(uri,context);
			case 1003:
				return new ValElement2(uri,context);
			case 1004:
				return new ParagraphElement(uri,context);
			case 1005:
				return new BorderProperties(uri,context);
			case 1012:
				return new IdOnlyHandler(uri, context);
			case 1013:
				return new SectionPropertiesBase(uri, context);
			case 1014:
				return new PassThroughElement(uri, context);
			case 1015:
				return new CustomMarkHandler(uri, context);
			case 1016:
				return new HandlerListContainer(uri,context);
			case 1019:
				return new ToggleFlag(uri,context);
			case 1020:
				return new ItemCollectingHandlerB(uri, context);
			case 1022:
				return new PassThroughElement(uri,context);
			case 1029:
				return new ValElement2(uri,context);
			case 1033:
				return new ToggleFlag(uri,context);
			case 1048:
				return new ReferenceHolder(uri, context);
			case 1049:
				return new ValElement2(uri,context);
			case 1053:
				return new ValueReader(uri,context);
			case 1054:
				return new XmlElementListContainer(uri,context);
			case 1059:
				return new RunElement(uri, context);
			case 1082:
				return new IdAndValElement(uri,context);
			case 1083:
				return new ValElement2(uri,context);
			case 1086:
				return new FieldChar(uri,context);
			case 1087:
				return new ChildWrapperElement(uri, context);
			case 1088:
				return new FieldElement(uri, context);
			case 1124:
				return new NamedElementHandler(uri,context);
			case 1127:
				return new HeaderCollector(uri,context);
			case 1128:
				return new TypeAttributeHandler(uri,context);
			case 1129:
				return new ContainerHandler2(uri,context);
			case 1130:
				return new ValElement2(uri,context);
			case 1131:
				return new SkipFilterHandler(uri,context);
			case 1132:
				return new PassThroughElement(uri,context);
			case 1133:
				return new CustomMarkHandler(uri,context);
			case 1134:
				return new FooterCollector(uri,context);
			case 1136:
				return new PassThroughElement(uri,context);
			case 1137:
				return new ValElement2(uri,context);
			case 1138:
				return new ValElement2(uri,context);
			case 1139:
				return new ParagraphElement(uri,context);
			case 1143:
				return new ValElement2(uri,context);
			case 1149:
				return new ParagraphContentHandler(uri,context);
			case 1150:
				return new ValueReader2(uri,context);
			case 1151:
				return new FramePr(uri,context);
			case 1152:
				return new ChildCollector2(uri,context);
			case 1153:
				return new TextContentHandler(uri, context);
			case 1155:
				return new ChildrenCollectorHandler(uri,context);
			case 1156:
				return new ElementSkipperA(uri, context);
			case 1162:
				return new DisplayValueReader(uri,context);
			case 1170:
				return new SkipTypeHandler(uri, context);
			case 1184:
				return new NumberValue(uri,context);
			case 1185:
				return new NumberValue(uri,context);
			case 1186:
				return new WidthHandler(uri,context);
			case 1188:
				return new NumberValue(uri,context);
			case 1189:
				return new PassThroughElement(uri,context);
			case 1190:
				return new ElementSkipperC(uri, context);
			case 1200:
				return new ValElement2(uri, context);
			case 1207:
				return new ValAttributeHandler2(uri,context);
			case 1210:
				return new ValElement2(uri, context);
			case 1212:
				return new ValueLookupHandler(uri, context);
			case 1223:
				return new ChildrenCollectorHandler(uri, context);
			case 1224:
				return new ChildListElement2(uri, context);
			case 1226:
				return new ParagraphElement(uri, context);
			case 1228:
				return new TypeAttributeHandler(uri, context);
			case 1229:
				return new RelationshipRef3(uri,context);
			case 1230:
				return new ItemListHandler2(uri,context);
			case 1232:
				return new TypeAttributeElement(uri,context);
			case 1237:
				return new ValElement2(uri, context);
			case 1239:
				return new ValElement2(uri, context);
			case 1241:
				return new ValElement2(uri, context);
			case 1243:
				return new ValElement2(uri, context);
			case 1246:
				return new JustificationElement(uri, context);
			case 1255:
				return new TextValueElement(uri,context);
			case 1256:
				return new TextValueElement(uri,context);
			case 1257:
				return new TextValueElement(uri,context);
			case 1264:
				return new HyperlinkElement2(uri,context);
			case 1266:
				return new TrackingFlagsParser(uri,context);
			case 1267:
				return new ValElement2(uri, context);
			case 1272:
				return new ValElement2(uri, context);
			case 1275:
				return new NumberValue(uri,context);
			case 1280:
				return new ValElement2(uri,context);
			case 1283:
				return new NumberValue(uri,context);
			case 1286:
				return new ValElement2(uri,context);
			case 1287:
				return new Indent(uri,context);
			case 1291:
				return new InlineDrawing(uri,context);
			case 1294:
				return new BodyContainer(uri,context);
			case 1295:
				return new BorderProperties(uri,context);
			case 1296:
				return new BorderProperties(uri,context);
			case 1297:
				return new ChildWrapperElement(uri, context);
			case 1312:
				return new ValElement2(uri,context);
			case 1324:
				return new TextDirection(uri,context);
			case 1326:
				return new ValElement2(uri,context);
			case 1327:
				return new ValElement2(uri,context);
			case 1328:
				return new TextValueElement(uri,context);
			case 1330:
				return new ValElement2(uri,context);
			case 1335:
				return new NumberValue(uri,context);
			case 1336:
				return new Lang(uri,context);
			case 1341:
				return new PassThroughElement(uri,context);
			case 1343:
				return new LatentStyles(uri,context);
			case 1350:
				return new ValElement2(uri,context);
			case 1351:
				return new ValElement2(uri,context);
			case 1356:
				return new BorderProperties(uri,context);
			case 1368:
				return new LegacyNumbering(uri, context);
			case 1374:
				return new NoProof(uri,context);
			case 1379:
				return new ExcludeHandlerA(uri, context);
			case 1381:
				return new ExcludeHandlerC(uri, context);
			case 1390:
				return new ValElement2(uri,context);
			case 1391:
				return new ParagraphElement(uri,context);
			case 1392:
				return new ValElement2(uri,context);
			case 1393:
				return new ValElement2(uri,context);
			case 1394:
				return new ValElement2(uri,context);
			case 1395:
				return new ParagraphElement(uri,context);
			case 1396:
				return new DisplayValueElement(uri,context);
			case 1397:
				return new ParagraphElement(uri,context);
			case 1404:
				return new LineNumbers(uri,context);
			case 1413:
				return new Snap(uri,context);
			case 1414:
				return new ValElement2(uri,context);
			case 1417:
				return new RelationshipRef3(uri,context);
			case 1420:
				return new LatentStyleException(uri, context);
			case 1427:
				return new NumberingLevel(uri,context);
			case 1437:
				return new Justification(uri,context);
			case 1438:
				return new ListLevelElement(uri, context);
			case 1439:
				return new NumberValue(uri,context);
			case 1440:
				return new NumberValue(uri,context);
			case 1441:
				return new Highlight(uri,context);
			case 1442:
				return new RunListHandler(uri, context);
			case 1444:
				return new ValElement2(uri, context);
			case 1445:
				return new RunChildFilter(uri, context);
			case 1446:
				return new ParagraphElement(uri, context);
			case 1448:
				return new Alignment(uri,context);
			case 1456:
				return new ParagraphElement(uri,context);
			case 1458:
				return new StringValueElement(uri,context);
			case 1459:
				return new ValStringElement(uri,context);
			case 1460:
				return new StringValueElement(uri,context);
			case 1461:
				return new StringValueElement(uri,context);
			case 1462:
				return new StringValueElement(uri,context);
			case 1463:
				return new ValStringElement(uri,context);
			case 1466:
				return new ValElement2(uri,context);
			case 1474:
				return new ExcludeHandlerH(uri, context);
			case 1477:
				return new NumberValue(uri,context);
			case 1503:
				return new ValElement2(uri,context);
			case 1504:
				return new ValElement2(uri,context);
			case 1508:
				return new PassThroughElement(uri,context);
			case 1509:
				return new PassThroughElement(uri,context);
			case 1511:
				return new BodyContainer(uri,context);
			case 1512:
				return new DisplacedIdElement(uri,context);
			case 1513:
				return new RevisionInfoElement(uri,context);
			case 1514:
				return new BodyContainer(uri,context);
			case 1515:
				return new DisplacedIdElement(uri,context);
			case 1516:
				return new RevisionInfoElement(uri,context);
			case 1517:
				return new RelationshipRef3(uri,context);
			// This case uses ValElement, which is a different class from the ValElement2 used by
			// most neighbouring codes.
			case 1524:
				return new ValElement(uri,context);
			case 1527:
				return new ValElement2(uri,context);
			case 1529:
				return new ValAttributeElement2(uri,context);
			case 1530:
				return new ReferenceHandler(uri, context);
			case 1537:
				return new ParagraphElement(uri,context);
			case 1540:
				return new ValElement2(uri,context);
			case 1542:
				return new PassThroughElement(uri,context);
			case 1543:
				return new ValElement2(uri,context);
			case 1545:
				return new ValElement2(uri,context);
			case 1546:
				return new ValElement2(uri,context);
			case 1548:
				return new ValElement2(uri,context);
			case 1549:
				return new LangVal(uri,context);
			case 1550:
				return new LangVal(uri,context);
			case 1552:
				return new ValElement2(uri,context);
			case 1553:
				return new ValElement2(uri, context);
			case 1554:
				return new ValElement2(uri, context);
			case 1556:
				return new ValElement2(uri, context);
			case 1557:
				return new ValElement2(uri, context);
			case 1558:
				return new ValElement2(uri, context);
			case 1564:
				return new ValElement2(uri, context);
			case 1574:
				return new StyleId(uri,context);
			case 1576:
				return new NumberingIdElement(uri,context);
			case 1578:
				return new FormatValElement(uri,context);
			case 1580:
				return new NumberValue(uri,context);
			case 1581:
				return new NumberValue(uri,context);
			case 1583:
				return new NumPicBulletElement(uri,context);
			case 1584:
				return new StyleRefContainer(uri,context);
			case 1586:
				return new TypeEnumElement(uri,context);
			case 1587:
				return new NumberValue(uri, context);
			case 1588:
				return new ParagraphElement(uri, context);
			case 1589:
				return new ListContainer(uri, context);
			case 1590:
				return new WrapperElement(uri,context);
			case 1598:
				return new ValElement2(uri,context);
			case 1599:
				return new MathFunctionElement(uri,context);
			case 1602:
				return new PageSetupElement(uri,context);
			case 1604:
				return new ObjectElement(uri,context);
			case 1605:
				return new LockedObjectElement(uri,context);
			case 1612:
				return new TextContentElement(uri,context);
			case 1629:
				return new TargetElement2(uri,context);
			case 1638:
				return new ValElement2(uri,context);
			case 1639:
				return new NumberValue(uri,context);
			case 1643:
				return new ValElement2(uri,context);
			case 1647:
				return new TableCellElement(uri, context);
			case 1648:
				return new CellMarginsElement(uri, context);
			case 1649:
				return new TableCellHeaderElement(uri, context);
			case 1650:
				return new TableRowElement(uri, context);
			case 1651:
				return new TableCellPropsElement(uri, context);
			case 1653:
				return new ParagraphElement(uri, context);
			case 1655:
				return new ValElement2(uri, context);
			case 1664:
				return new StringValElement(uri,context);
			case 1665:
				return new TitlePageElement(uri,context);
			case 1678:
				return new DisplacedElement(uri, context);
			case 1679:
				return new PermStart(uri,context);
			case 1680:
				return new ValElement2(uri,context);
			case 1681:
				return new ValElement2(uri,context);
			case 1682:
				return new ValElement2(uri, context);
			case 1684:
				return new FloatingPositionElement(uri, context);
			case 1685:
				return new PageMarginsElement(uri, context);
			case 1686:
				return new PassThroughElement(uri, context);
			case 1687:
				return new ChapterSeparatorElement(uri, context);
			case 1688:
				return new PageSizeElement(uri, context);
			case 1690:
				return new MathGroupElement(uri, context);
			case 1696:
				return new ChildCollector3(uri,context);
			case 1697:
				return new PassThroughElement(uri, context);
			case 1705:
				return new ValElement4(uri, context);
			case 1723:
				return new NumberValue(uri, context);
			case 1724:
				return new WrapperElement2(uri, context);
			case 1732:
				return new SpacingRuleElement(uri, context);
			case 1734:
				return new NoValueElement(uri,context);
			case 1748:
				return new ValElement2(uri,context);
			case 1749:
				return new ValElement2(uri,context);
			case 1750:
				return new ValElement2(uri,context);
			case 1751:
				return new ValElement2(uri,context);
			case 1753:
				return new ValElement2(uri, context);
			case 1755:
				return new ValElement2(uri, context);
			case 1756:
				return new RelationshipRef3(uri,context);
			case 1759:
				return new PermEnd(uri,context);
			case 1760:
				return new ProofErrElement(uri,context);
			case 1774:
				return new TabStopElement(uri,context);
			case 1778:
				return new ValElement2(uri,context);
			case 1782:
				return new ParagraphElement(uri, context);
			case 1790:
				return new ForwardingElement(uri,context);
			case 1796:
				return new FontSettings(uri,context);
			case 1799:
				return new SdtContainer2(uri, context);
			case 1800:
				return new ContentWrapper2(uri, context);
			case 1801:
				return new SdtHolder(uri,context);
			case 1804:
				return new ParagraphElement(uri, context);
			case 1805:
				return new MathAccentElement(uri,context);
			case 1821:
				return new PageSizeHandler(uri,context);
			case 1822:
				return new RelationshipRef3(uri,context);
			case 1823:
				return new FlushListHandler(uri, context);
			case 1839:
				return new ValElement2(uri,context);
			case 1840:
				return new ValElement2(uri,context);
			case 1841:
				return new ValElement2(uri, context);
			case 1847:
				return new NumberValue(uri,context);
			case 1851:
				return new TrackingElement(uri,context);
			case 1859:
				return new PassThroughElement(uri,context);
			case 1860:
				return new BorderProperties(uri,context);
			case 1887:
				return new StyleId(uri,context);
			case 1888:
				return new StyleId(uri,context);
			case 1889:
				return new ControlListHandler(uri,context);
			case 1891:
				return new RunContainer(uri,context);
			case 1893:
				return new ValElement2(uri,context);
			case 1894:
				return new ValElement2(uri,context);
			case 1896:
				return new RevisionSkipElement(uri,context);
			case 1897:
				return new ValueElement4(uri,context);
			case 1898:
				return new RunContainer(uri,context);
			case 1899:
				return new SkippedElement(uri,context);
			case 1904:
				return new MathEqArrayElement(uri,context);
			case 1906:
				return new MathFractionElement(uri,context);
			case 1908:
				return new MathNaryElement(uri,context);
			case 1910:
				return new MathRadicalElement(uri,context);
			case 1916:
				return new ValElement2(uri,context);
			case 1917:
				return new ValElement2(uri,context);
			case 1918:
				return new ValElement2(uri,context);
			case 1919:
				return new ValElement2(uri,context);
			case 1920:
				return new ValElement2(uri,context);
			case 1921:
				return new RelationshipRefElement(uri,context);
			case 1922:
				return new ValElement2(uri,context);
			case 1931:
				return new RuleListHandler(uri,context);
			case 1938:
				return new ValueReader3(uri,context);
			case 1939:
				return new SdtBlockHolder(uri, context);
			case 1940:
				return new ElementGroup(uri,context);
			case 1941:
				return new FirstItemListElement(uri,context);
			case 1942:
				return new ChildListElement(uri,context);
			case 1946:
				return new RevisionRunElement(uri,context);
			case 1947:
				return new RevisionWrapperElement(uri,context);
			case 1949:
				return new ValElement2(uri,context);
			case 1951:
				return new ValElement2(uri,context);
			case 1953:
				return new PassThroughElement(uri,context);
			case 1962:
				return new ListHolderElement(uri,context);
			case 1964:
				return new ValElement2(uri,context);
			case 1966:
				return new ChildListElement2(uri,context);
			case 1967:
				return new ValElement2(uri,context);
			case 1972:
				return new ValueHolderElement(uri,context);
			case 1988:
				return new ValElement2(uri, context);
			case 1992:
				return new ValElement2(uri,context);
			case 2004:
				return new ValElement2(uri, context);
			case 2005:
				return new ValElement2(uri,context);
			case 2009:
				return new ValueReader4(uri,context);
			case 2014:
				return new TextValueElement(uri,context);
			case 2015:
				return new ValElement2(uri,context);
			case 2034:
				return new ValElement2(uri,context);
			case 2036:
				return new BlockContainer3(uri, context);
			case 2037:
				return new ListChildElement(uri,context);
			case 2038:
				return new NamespaceInfo(uri, context);
			case 2043:
				return new ValElement2(uri, context);
			case 2052:
				return new PassThroughElement(uri,context);
			case 2059:
				return new RelationshipRef3(uri,context);
			case 2068:
				return new ValElement2(uri, context);
			case 2069:
				return new StringValueElement(uri,context);
			case 2070:
				return new ValElement2(uri,context);
			case 2076:
				return new ValElement2(uri,context);
			case 2078:
				return new ValElement2(uri,context);
			case 2082:
				return new RelationshipRef3(uri,context);
			case 2100:
				return new NumberValue(uri,context);
			case 2101:
				return new NumberValue(uri,context);
			case 2102:
				return new TypeAttributeWrapperElement(uri, context);
			case 2106:
				return new ValElement3(uri, context);
			case 2115:
				return new ValElement2(uri, context);
			case 2116:
				return new ValElement2(uri, context);
			case 2125:
				return new ParagraphElement(uri,context);
			case 2131:
				return new ParagraphElement(uri,context);
			case 2132:
				return new ValElement2(uri,context);
			case 2133:
				return new ValElement2(uri,context);
			case 2134:
				return new StyleSettings(uri,context);
			case 2135:
				return new OnOffValue(uri,context);
			case 2137:
				return new StyleList(uri,context);
			case 2139:
				return new RelationshipRef3(uri,context);
			case 2140:
				return new ValElement2(uri,context);
			case 2145:
				return new Underline(uri,context);
			case 2146:
				return new ValueHolder(uri,context);
			// Codes 2150 to 2157 form an unbroken run mapped to ValElement2.
			case 2150:
				return new ValElement2(uri, context);
			case 2151:
				return new ValElement2(uri,context);
			case 2152:
				return new ValElement2(uri,context);
			case 2153:
				return new ValElement2(uri, context);
			case 2154:
				return new ValElement2(uri,context);
			case 2155:
				return new ValElement2(uri,context);
			case 2156:
				return new ValElement2(uri, context);
			case 2157:
				return new ValElement2(uri,context);
			case 2161:
				return new ValElement2(uri,context);
			case 2165:
				return new FontSymbol(uri,context);
			case 2168:
				return new TextValueElement(uri,context);
			case 2169:
				return new TextValueElement(uri,context);
			case 2170:
				return new ChildWrapperElement(uri, context);
			case 2171:
				return new PassThroughElement(uri,context);
			case 2173:
				return new ValOperandElement(uri,context);
			case 2175:
				return new ParagraphElement(uri,context);
			case 2187:
				return new TabStopList(uri,context);
			case 2188:
				return new ParagraphElement(uri,context);
			case 2192:
				return new ValueMarker(uri, context);
			case 2195:
				return new ContentBlock(uri, context);
			case 2197:
				return new BorderSet(uri,context);
			case 2198:
				return new ParagraphElement(uri,context);
			case 2199:
				return new MarginSet(uri,context);
			// TableWidthHandler serves 2200, 2205, 2218, 2229, 2375 and 2376, so it is built from
			// six different codes.
			case 2200:
				return new TableWidthHandler(uri,context);
			case 2201:
				return new ParagraphElement(uri,context);
			case 2202:
				return new SkipElementParser(uri,context);
			case 2203:
				return new SubListContainerHandler(uri,context);
			case 2204:
				return new ValElement2(uri,context);
			case 2205:
				return new TableWidthHandler(uri,context);
			case 2206:
				return new TypeHandler(uri,context);
			case 2207:
				return new TableLookHandler(uri,context);
			case 2208:
				return new JcHandler(uri,context);
			case 2209:
				return new TablePropsHandler(uri, context);
			case 2210:
				return new RevisionInfoSkipHandler(uri, context);
			case 2211:
				return new TableBaseSkipHandler(uri,context);
			case 2212:
				return new RevisionInfoCreatorHandler(uri, context);
			case 2213:
				return new ParagraphElement(uri, context);
			case 2214:
				return new NumberValue(uri, context);
			case 2216:
				return new TblHandler(uri, context);
			case 2217:
				return new NumberValue(uri,context);
			case 2218:
				return new TableWidthHandler(uri,context);
			case 2219:
				return new FloatingTablePropsHandler(uri,context);
			case 2220:
				return new ParagraphChildHandler(uri,context);
			case 2222:
				return new TblBordersHandler(uri,context);
			case 2223:
				return new ValElement2(uri, context);
			case 2224:
				return new ChildRefElement(uri,context);
			case 2225:
				return new IgnoredChildElement3(uri,context);
			case 2226:
				return new SpecialWrapperElement(uri,context);
			case 2229:
				return new TableWidthHandler(uri,context);
			case 2232:
				return new ValElement2(uri, context);
			case 2233:
				return new MultiLineElement(uri,context);
			case 2234:
				return new TypedValueElementA(uri,context);
			case 2235:
				return new TypedValueElementB(uri,context);
			case 2238:
				return new ObjectContainer(uri,context);
			case 2241:
				return new NamespacedSettingParser(uri,context);
			case 2247:
				return new Lang(uri,context);
			case 2258:
				return new ParagraphElement(uri,context);
			case 2259:
				return new ValElement2(uri,context);
			case 2261:
				return new BorderProperties(uri,context);
			case 2264:
				return new StyleId(uri,context);
			case 2269:
				return new BorderProperties(uri,context);
			case 2271:
				return new ValElement2(uri,context);
			case 2276:
				return new ParagraphElement2(uri,context);
			case 2277:
				return new BorderProperties(uri,context);
			case 2278:
				return new SpacingRuleElement2(uri, context);
			case 2279:
				return new GroupContainerParser(uri,context);
			case 2280:
				return new TypedContainerParser(uri,context);
			case 2281:
				return new ValElement2(uri, context);
			case 2289:
				return new ValElement2(uri,context);
			case 2303:
				return new ChildListElement3(uri,context);
			case 2304:
				return new AlignmentElement(uri,context);
			case 2305:
				return new IgnoredChildrenElement(uri,context);
			case 2306:
				return new ColorElement2(uri,context);
			case 2311:
				return new ParagraphElement(uri, context);
			case 2316:
				return new NumberValue(uri,context);
			case 2318:
				return new ValElement2(uri,context);
			case 2319:
				return new ValElement2(uri,context);
			case 2321:
				return new ValElement2(uri,context);
			case 2322:
				return new XmlElement2(uri,context);
			// Codes 2330 to 2336 are consecutive and all map to ValElement2. Code 2337 has no case
			// and returns null, and 2338 to 2340 map to ValElement2 again.
			case 2330:
				return new ValElement2(uri,context);
			case 2331:
				return new ValElement2(uri,context);
			case 2332:
				return new ValElement2(uri,context);
			case 2333:
				return new ValElement2(uri,context);
			case 2334:
				return new ValElement2(uri,context);
			case 2335:
				return new ValElement2(uri,context);
			case 2336:
				return new ValElement2(uri, context);
			case 2338:
				return new ValElement2(uri, context);
			case 2339:
				return new ValElement2(uri,context);
			case 2340:
				return new ValElement2(uri,context);
			case 2347:
				return new BodyElement(uri,context);
			case 2348:
				return new ExtElement(uri,context);
			case 2352:
				return new XmlElement2(uri,context);
			case 2355:
				return new ValElement2(uri,context);
			case 2361:
				return new ValTypeElement(uri, context);
			case 2367:
				return new ValCodeElement(uri, context);
			case 2369:
				return new ValElement2(uri,context);
			case 2374:
				return new NamespacedValueParser(uri,context);
			case 2375:
				return new TableWidthHandler(uri,context);
			case 2376:
				return new TableWidthHandler(uri,context);
			case 2380:
				return new ValElement2(uri,context);
			case 2387:
				return new IgnoredChildrenElement2(uri, context);
			case 2395:
				return new ValElement2(uri, context);
			case 2398:
				return new ValElement2(uri,context);
			case 2405:
				return new ValElement2(uri,context);
			case 2406:
				return new ValElement2(uri,context);
			case 2416:
				return new ValElement2(uri,context);
			case 2417:
				return new EncryptionInfoElement(uri,context);
			case 2430:
				return new PassThroughElement(uri,context);
			case 2431:
				return new PassThroughElement(uri,context);
			case 2435:
				return new PercentValElement(uri,context);
			// Any unlisted code gives null here, including negative values and values above the
			// highest case. No handler is created and nothing is thrown, so an unknown element is
			// reported only by this null result.
			default:
				return null;
		}
	}

}
